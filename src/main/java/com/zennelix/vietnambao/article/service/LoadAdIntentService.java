/*
 * For each non-null intent, requests one native ad from the Facebook Audience Network SDK and
 * posts the loaded ad as a sticky EventBus event tagged with the intent's index. onHandleIntent
 * only posts a Runnable to mMainThreadHandler, so the ad is built and loaded on that handler's
 * thread and the result arrives later through the listener. A failed load is logged and the ad
 * destroyed, and no event is posted.
 */
package com.zennelix.vietnambao.article.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.zennelix.vietnambao.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdItem;

public class LoadAdIntentService extends IntentService {
    public static final String PARAM_INDEX = "index";
    Handler mMainThreadHandler = null;

    public LoadAdIntentService() {
        super("LoadAdIntentService");
        // The constructor runs on the main thread, so this Handler posts to the main looper and
        // not to the worker thread of onHandleIntent.
        mMainThreadHandler = new Handler();
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        if (intent != null) {
            Log.d("---", "START LOAD AD");
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    final NativeAd nativeAd = new NativeAd(getBaseContext(), getBaseContext().getResources().getString(R.string.native_item_id));
                    nativeAd.setAdListener(new NativeAdListener() {
                        @Override
                        public void onError(Ad ad, AdError error) {
                            Log.e("---", error.getErrorMessage());
                            nativeAd.destroy();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Only a load event for this very ad instance is forwarded.
                            if (nativeAd == null || nativeAd != ad) {
                                return;
                            }
                            // postSticky keeps the last AdItem in EventBus, so a subscriber that
                            // registers after the load still receives it.
                            Log.d("---", "LOAD AD SUCCESS");
                            // The index defaults to 0 when the intent has no PARAM_INDEX. The ad
                            // is handed on undestroyed: the list that shows it destroys it.
                            EventBus.getDefault().postSticky(new AdItem(ad, intent.getIntExtra(PARAM_INDEX, 0)));
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onMediaDownloaded(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    nativeAd.loadAd();
                }
            });
        }
    }
}
