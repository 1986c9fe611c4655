// Stand-in for the Facebook Audience Network SDK's NativeAdListener, a service not rebuilt here.
package com.facebook.ads;

public interface NativeAdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onMediaDownloaded(Ad ad);

    void onLoggingImpression(Ad ad);
}
