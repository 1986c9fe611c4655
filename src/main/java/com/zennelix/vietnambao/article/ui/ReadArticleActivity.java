/*
 * Shows one news article, passed in as JSON inside the intent's "data" bundle or fetched by its
 * lid when opened from a notification, and renders its body in one of two ways. onCreate fills the
 * header and calls loadContent, which after a short delay picks a path: content containing
 * "<html>" goes into a web view styled by getModeReplace, and any other content is split by
 * beautyData into text, image and video-thumbnail views appended to the container. Font-size and
 * night-mode changes arrive as sticky EventBus events and are applied again to the shared
 * textViews list and the web view. Video URLs come from the markup, from a background service
 * whose broadcast the inner receiver handles, or from a JavaScript bridge, and each ends in the
 * same overlay player. Native ads, bookmarks in the local database, sharing and comments are
 * reached from the menu and buttons.
 */
package com.zennelix.vietnambao.article.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zennelix.vietnambao.R;
import com.zennelix.vietnambao.article.adapter.ListArticleRelativeFragment;
import com.zennelix.vietnambao.article.service.LoadUrlVideoIntentService;
import com.zennelix.vietnambao.article.view.ArticleVideoView;
import com.zennelix.vietnambao.article.view.ContentTextView;
import com.zennelix.vietnambao.database.DBHelpers;
import com.zennelix.vietnambao.main.ui.CoreActivity;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.ArticleParser;
import unnamed.ScreenUtils;
import unnamed.CommonUtils;
import unnamed.ArticleInfo;
import unnamed.GetOneArticleRequest;
import unnamed.InsertArticleRequest;
import unnamed.TraceLog;
import unnamed.AnalyticsHelper;
import unnamed.TimeAgoFormatter;
import unnamed.SettingConfig;
import unnamed.SettingConfigStore;
import unnamed.Article;
import unnamed.ProgressHolder;
import unnamed.ErrorMessage;
import unnamed.FcmCallback;
import unnamed.ApiClient;

/**
 * Implements the related-articles listener so that tapping a related item opens another instance
 * of this same activity.
 */
public class ReadArticleActivity extends CoreActivity implements ListArticleRelativeFragment.ArticleRelativeInteractionListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTimePost)
    TextView tvTimePost;
    @BindView(R.id.ivLogoSource)
    ImageView ivLogoSource;
    @BindView(R.id.tvNameSource)
    TextView tvNameSource;

    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.main)
    View main;

    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Scratch reference that beautyData reassigns for every text block it builds; textViews keeps
     * the full set.
     */
    ContentTextView tvContent;
    /**
     * Reused for each image view that beautyData creates.
     */
    ImageView iv;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.viewDiv)
    View viewDiv;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.video_view)
    JZVideoPlayerStandard video_view;
    @BindView(R.id.viewVideo)
    View viewVideo;
    @BindView(R.id.container_ad)
    FrameLayout frameLayoutAd;
    @BindView(R.id.tvOther)
    TextView tvOther;
    @BindView(R.id.root)
    View root;

    // Facebook
    CallbackManager mCallbackManager;
    ShareDialog mShareDialog;

    /**
     * Stays null unless the content takes the HTML path, and several methods test it to tell which
     * path is active; onDestroy sets it back to null so late async callbacks stop.
     */
    AdvancedWebView webView;

    /**
     * Read once in onCreate; loadContent uses its isNightMode, while the event handlers read the
     * store again.
     */
    SettingConfig mSetting;
    public ArticleInfo article;

    String title;
    String desc;
    String content;
    /**
     * Video tags are turned into views only when this is above zero.
     */
    int hasVideo = 0;
    int sid = 999;
    int cid = 999;
    long posttime = 0;
    String lid = "";
    String url = "";
    /**
     * When true, the body is fetched through the API instead of taken from the passed article.
     */
    Boolean isFCM = false;
    /**
     * Text scale factor, equal to the font size setting divided by 4, so a setting of 4 gives 1.0
     * and 6 gives 1.5. It multiplies every dimension-based text size, and ratio times 100 is the
     * web view text zoom.
     */
    float ratio = 1;
    float ratio_range = 1.5f;
    /**
     * Holds every body text view so that night mode and font size can restyle them; the title and
     * description are handled separately.
     */
    ArrayList<ContentTextView> textViews = new ArrayList<>();
    /**
     * Image URLs in document order, sent to the slider as JSON. The slider index comes from
     * indexOf, so a URL that appears twice opens at its first position.
     */
    ArrayList<String> photos;

    @BindView(R.id.appbar)
    AppBarLayout appbar;


    // Receiver video url
    private Intent msgIntent;
    /**
     * A new instance is created and registered on each onStart.
     */
    private LoadUrlVideoResponseReceiver receiver;

    /**
     * Shared by beautyData parsing, the broadcast receiver and addArticleVideoView, and holds the
     * most recently found URL.
     */
    private String videoUrl = "";

    /**
     * Thumbnail views in the order their video tags were met; the index_url from a service reply
     * picks an entry from this list.
     */
    private ArrayList<ArticleVideoView> articleVideoViews = new ArrayList<>();
    /**
     * The most recently created thumbnail, which addArticleVideoView(true, ...) tags.
     */
    private ArticleVideoView thumbnais;


    // Ad
    boolean nativeAdRetryPending = true;
    /**
     * Only the latest request is kept here; onAdLoaded compares against it to drop older ads.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;
    /**
     * Null until onCreateOptionsMenu runs, and changeIconMenuSave does nothing until then.
     */
    private Menu menu;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy font settings apply to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Changes the icon of the first menu item, so it relies on the bookmark entry being first in
     * R.menu.main.
     */
    void changeIconMenuSave(boolean isSaved) {
        if (menu != null) {
            if (isSaved) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(ReadArticleActivity.this, R.drawable.ic_bookmark));
            } else
                menu.getItem(0).setIcon(ContextCompat.getDrawable(ReadArticleActivity.this, R.drawable.ic_bookmark_null));
        }
    }

    @OnClick(R.id.tvOther)
    void clickReadSource() {
        // In debug builds the button does something else: it inserts the article through the API
        // and, on success, sends it to the "/topics/news" topic. Otherwise it opens the source
        // page with the url and title.
        AnalyticsHelper.logEvent(this, "click_read_source_article");
        if (TraceLog.isDebug()) {
            ApiClient.instance().insertArticle(article, new InsertArticleRequest(this, new InsertArticleRequest.InsertArticleListener() {
                @Override
                public void onInsertArticleSuccess(boolean success) {
                    // Clears the body on the shared article object before the push request, so the
                    // request carries no content; the change stays on article for the rest of this
                    // screen.
                    article.setContent("");
                    ApiClient.instance().fcm(article, "/topics/news",
                            new FcmCallback(getApplicationContext(), new FcmCallback.FcmListener() {
                                @Override
                                public void onFcmSuccess(String message) {
                                    Toast.makeText(ReadArticleActivity.this, message, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFcmFail(String message) {
                                    Toast.makeText(ReadArticleActivity.this, message, Toast.LENGTH_SHORT).show();

                                }
                            }));
                }

                @Override
                public void onInsertArticleFail() {
                    Toast.makeText(ReadArticleActivity.this, "INSERT ARTICLE FAIL", Toast.LENGTH_SHORT).show();


                }
            }));
        } else startActivity(
                new Intent(this, ReadSourceActivity.class).putExtra("url", url).putExtra("title", title));


    }

    @OnClick(R.id.tvShare)
    void clickShare() {
        AnalyticsHelper.logEvent(this, "click_share_article");
        // Sends the article URL through the system share chooser, not through the Facebook dialog.
        shareArticle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_article;
    }

    @Override
    public void setMyTheme() {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Decodes a frame on a background thread from the URL stored in the view's tag, then shows it
     * at a third of its size. It also sets the click handler that opens the overlay player with
     * that URL, so callers must set the tag before calling.
     */
    void getThumnailsImage(ArticleVideoView thumbnais) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    // Every "https" in the URL is replaced with "http" before the retriever opens
                    // it, and the header map passed is empty.
                    mmr.setDataSource(thumbnais.getTag().toString().replace("https", "http"), new HashMap<String, String>());
                    // The time is in microseconds, so 2000000 asks for the sync frame closest to
                    // two seconds into the video.
                    return mmr.getFrameAtTime(2000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                } catch (Exception e) {
                    // Any failure returns null, which onPostExecute only logs, so the view keeps
                    // no bitmap.
                    return null;
                } finally {
                    // Releasing in finally frees the retriever on both the success and the failure
                    // path; errors from release itself are ignored.
                    try {
                        mmr.release();
                    } catch (Exception ignored) {
                    }
                }

            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (bitmap != null) {
                    // Integer division shrinks each side, so a 1280x720 frame becomes 426x240.
                    thumbnais.setImageBitmap(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3, false));
                } else {
                    System.out.println("---video_thumbnail_null");
                }

            }
        }.execute();

        thumbnais.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("---video_click:" + thumbnais.getTag().toString());

                // The close handler is set again on each tap; it stops every player and hides the
                // overlay.
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JZVideoPlayer.releaseAllVideos();
                        viewVideo.setVisibility(View.GONE);
                    }
                });
                viewVideo.setVisibility(View.VISIBLE);
                // Reads the tag again at tap time, so a tag changed later by the service reply is
                // the one that plays.
                video_view.setUp(CommonUtils.valueOrDefault(thumbnais.getTag().toString(), "video"), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                video_view.replayTextView.setText("Xem lại");
                video_view.mRetryBtn.setText("Thử lại");
                video_view.startVideo();
            }
        });
    }

    /**
     * With isFplay true, tags the most recent thumbnail and ignores intent, which may be null.
     * Otherwise the reply's index_url picks the thumbnail, and an empty list does nothing. That
     * index is the video's position among the document's video tags, which matches this list
     * because beautyData adds one view per video tag in the same order.
     */
    private void addArticleVideoView(boolean isFplay, Intent intent) {
        if (isFplay) {
            thumbnais.setTag(videoUrl);
            getThumnailsImage(thumbnais);
        } else {
            if (articleVideoViews.size() > 0) {
                articleVideoViews.get(intent.getIntExtra("index_url", 0)).setTag(videoUrl);
                getThumnailsImage(articleVideoViews.get(intent.getIntExtra("index_url", 0)));
            }
        }
    }

    /**
     * Walks every element of the parsed document in document order and appends one view per
     * handled tag: p, strong, img, em and video. It counts paragraphs to place one ad, after the
     * third paragraph if there are three or more and otherwise in the bottom container.
     */
    private void beautyData(String content) {
        Document doc = Jsoup.parse(content);
        List<Element> arrayList = doc.getAllElements();


        int countP = 0;

        for (Element e : arrayList) {

            if (e.is("p")) {
                countP++;
                tvContent = new ContentTextView(this);
                // select also matches the element itself, so this returns the paragraph's text
                // including its descendants.
                tvContent.setText(e.select("p").text());
                // Sizes are in pixels taken from a dimension resource, scaled by ratio, so 16px at
                // ratio 1.25 becomes 20px.
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_normal) * ratio);
                container.addView(tvContent);
                textViews.add(tvContent);

                // native ad after the third paragraph
                if (countP == 3) {

                    // With five paragraphs the ad frame lands after the third and no bottom ad is
                    // shown; with two, only the bottom ad appears.
                    FrameLayout frameLayout = new FrameLayout(this);
                    // The ad loads asynchronously, and inflateAd fills this frame later, once it
                    // is already in the container.
                    loadNativeAd(frameLayout);
                    container.addView(frameLayout);
                }



            }


            if (e.is("strong")) {
                tvContent = new ContentTextView(this);
                // The medium font is loaded from assets again for each strong element.
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/SF-UI-Text-Medium.otf");
                tvContent.setTypeface(typeface);
                tvContent.setText(e.select("strong").text());
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_normal) * ratio);

                textViews.add(tvContent);
                container.addView(tvContent);
            }

            if (e.is("img")) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Gives each image the same top spacing used for video thumbnails.
                params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.spacing_medium_s), 0, 0);
                // The trimmed src is both stored in photos and captured as the lookup key for the
                // click handler, so the two always match.
                final String img_url = e.select("img").attr("src").toString().trim();
                iv = new ImageView(this);
                iv.setLayoutParams(params);
                // KitKat and older load through Glide at screen width with the original height.
                // Newer versions use Picasso, whose resize with a height of 0 keeps the aspect
                // ratio.
                if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    Glide.with(this)
                            .load(CommonUtils.valueOrDefault(img_url, "img"))
                            .asBitmap()
                            .placeholder(R.drawable.default_photo)
                            .error(R.drawable.default_photo)
                            .override(ScreenUtils.getScreenWidth(this), Target.SIZE_ORIGINAL)
                            .into(iv);

                } else {
                    Picasso.with(this)
                            .load(CommonUtils.valueOrDefault(img_url, "img"))
                            .placeholder(R.drawable.default_photo)
                            .error(R.drawable.default_photo)
                            .resize(ScreenUtils.getScreenWidth(this), 0)
                            .into(iv);
                }


                photos.add(img_url);
                // bam vao mo anh
                System.out.println("---" + e.select("img").attr("src").toString());
                container.addView(iv);

                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the slider at this image's position in photos, along with the
                        // whole list as JSON.
                        startActivity(new Intent(getApplicationContext(), ImageSliderActivity.class)
                                .putExtra("index", photos.indexOf(img_url))
                                .putExtra("photos", new Gson().toJson(photos)));
                    }
                });


            }


            if (e.is("em")) {
                // Puts padding above and below the italic block, the same spacing as the image
                // margin.
                int pading = getResources().getDimensionPixelOffset(R.dimen.spacing_medium_s);
                tvContent = new ContentTextView(this);
                tvContent.setText(e.select("em").text());
                // default style italic
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/SF-UI-Text-Italic.otf");
                tvContent.setTypeface(typeface);

                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_normal) * ratio);
                tvContent.setPadding(0, pading, 0, pading);
                container.addView(tvContent);
                textViews.add(tvContent);
            }

            // Video tags are ignored unless the article reports that it has video.
            if (hasVideo > 0 && e.is("video")) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) ScreenUtils.dpToPixels(this, 200)
                );
                params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.spacing_medium_s), 0, 0);

                // Every video tag first gets a fixed 200dp thumbnail view, before its URL is
                // known.
                thumbnais = new ArticleVideoView(this);
                thumbnais.setLayoutParams(params);
                container.addView(thumbnais);
                articleVideoViews.add(thumbnais);
                videoUrl = e.select("video").attr("onclick").replace("showVideoArticle('", "").replace("')", "");

                // An empty URL means the tag had no usable onclick, so the URL is searched for in
                // the page scripts.
                if (videoUrl.equals("")) {
                    // handle script video
                    if (e.select("video").attr("id").contains("videofplay")) {
                        // parse video

                        // the video's script is the one at the video's own index, if the page has it
                        int index = doc.select("video").indexOf(e);
                        // An index past the last script gives an empty list, so no service is
                        // started.
                        ArrayList<String> strings = index < doc.select("script").size()
                                ? ArticleParser.extractUrls(doc.select("script").get(index).html()) : new ArrayList<String>();

                        // Needs more than two extracted URLs and combines the first two, so [A, B,
                        // C] becomes "A?videoUrl=B".
                        if (strings.size() > 2) {
                            Log.d("---", "START INTENT SERVICE");
                            String urlV = strings.get(0) + "?videoUrl=" + strings.get(1);
                            // The resolved URL comes back by broadcast to
                            // LoadUrlVideoResponseReceiver, which is registered only between
                            // onStart and onStop.
                            msgIntent = new Intent(this, LoadUrlVideoIntentService.class);
                            msgIntent.putExtra("url_in", urlV);
                            // The receiver reads index_url from the reply to choose which
                            // thumbnail to tag.
                            msgIntent.putExtra("index_url", index);
                            startService(msgIntent);
                        }
                    } else {
                        Pattern pattern = Pattern.compile("https://.*mp4");
                        // Without any script, videoUrl stays empty, just as when nothing matches.
                        if (doc.select("script").first() != null) {
                            Matcher matcher = pattern.matcher(doc.select("script").first().html());
                            if (matcher.find())
                                videoUrl = matcher.group(0);
                            else
                                videoUrl = "";
                        }

                        System.out.println("---video_script:" + videoUrl);
                        // Tags the thumbnail just created, even when the URL is empty.
                        addArticleVideoView(true, null);
                    }


                } else {
                    System.out.println("---video_normal:" + videoUrl);
                    addArticleVideoView(true, null);
                }
            }


        }

        // Nếu bài viết không có đủ 3 đoạn thì nhét quảng cáo vào cuối
        if (countP < 3) {
            // For articles with fewer than three paragraphs, the ad goes in the fixed bottom
            // container instead.
            showAd(frameLayoutAd);
        }


    }


    /**
     * Inner class, so it writes the activity's videoUrl directly; without a handler,
     * registerReceiver delivers onReceive on the main thread, so touching views here is allowed.
     */
    public class LoadUrlVideoResponseReceiver extends BroadcastReceiver {

        /**
         * Must equal the action of the broadcast the video service sends, since the filter matches
         * on it.
         */
        public static final String ACTION_RESP =
                "com.zennelix.vietnambao.intent.action.VIDEO_URL_PROCESSED";

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("---video_out_put", intent.getStringExtra("url_out"));
            // The trimmed URL replaces the shared videoUrl before addArticleVideoView reads it.
            videoUrl = intent.getStringExtra("url_out").trim();
            Log.d("---index", intent.getIntExtra("index_url", 0) + "");
            addArticleVideoView(false, intent);
        }
    }

    /**
     * Does nothing on the native path. Otherwise it reloads the whole document from content
     * through getModeReplace, with the asset folder as base URL so the font and thumbnail asset
     * paths resolve.
     */
    void setNightModeWebviewUI(boolean isNightMode) {
        if (isNightMode) {
            if (webView == null)
                return;
            else webView.loadDataWithBaseURL("file:///android_asset/", getModeReplace(content, true), "text/html", "utf-8", null);
        } else {
            if (webView == null)
                return;
            else
                webView.loadDataWithBaseURL("file:///android_asset/", getModeReplace(content, false), "text/html", "utf-8", null);
        }
    }

    /**
     * Recolors every stored body view, the header views and the backgrounds, then the toolbar and
     * the web view.
     */
    void setNightMode(boolean isNightMode) {
        for (TextView tv : textViews) {
            tv.setTextColor(isNightMode ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));
        }

        if (isNightMode) {

            tvTitle.setTextColor(getResources().getColor(R.color.white));
            tvDesc.setTextColor(getResources().getColor(R.color.white));
            scrollView.setBackgroundColor(getResources().getColor(R.color.gray));
            viewDiv.setBackgroundColor(getResources().getColor(R.color.gray));
            tvOther.setTextColor(getResources().getColor(R.color.white));
            tvOther.setBackgroundColor(getResources().getColor(R.color.gray));

        } else {

            tvTitle.setTextColor(getResources().getColor(R.color.black));
            tvDesc.setTextColor(getResources().getColor(R.color.black));
            scrollView.setBackgroundColor(getResources().getColor(R.color.white));
            viewDiv.setBackgroundColor(getResources().getColor(R.color.colorBGTitle));
            tvOther.setTextColor(getResources().getColor(R.color.primaryTextColor));
            tvOther.setBackgroundColor(getResources().getColor(R.color.white));


        }

        changeToolbarUINightMode(isNightMode);
        setNightModeWebviewUI(isNightMode);

    }

    /**
     * Sticky, so the last posted event is delivered as soon as onStart registers. Only its
     * presence matters; night mode is read again from the settings store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetEventMain(ErrorMessage msg) {
        if (msg != null) {
            setNightMode(SettingConfigStore.getInstance(this).getSettingConfigs().isNightMode);
        }
    }

    /**
     * Sticky font-size event. A progress of 5 gives a ratio of 1.25, which scales the title, the
     * description, every stored body view and a web view zoom of 125. Views created later use the
     * updated ratio.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetEventChangeFontSizeArticle(ProgressHolder message) {
        if (message != null) {

            ratio = message.progress / 4f;
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_normal_l) * ratio);
            tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_normal) * ratio);

            for (TextView tv : textViews) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_normal) * ratio);
            }

            if (webView != null) {
                webView.getSettings().setTextZoom((int) (ratio * 100));
            }
        }
    }

    /**
     * Fetches the body by lid. On success it stores the body and renders it; on failure it shows a
     * snackbar whose action repeats the whole request.
     */
    void loadContentAPI() {

        ApiClient.instance().getOneArticle(lid, new GetOneArticleRequest(this, new GetOneArticleRequest.GetOneArticleListener() {
            @Override
            public void onGetOneArticleSuccess(ArticleInfo infoFCM) {
                content = infoFCM.getContent();
                // kept in the article too, so a bookmark saves it
                article.setContent(content);
                loadContent();

            }

            @Override
            public void onGetOneArticleFail() {

                // The indefinite duration keeps the snackbar until the user acts, so the retry
                // stays reachable.
                final Snackbar snackbar = Snackbar.make(main,
                        "Lỗi tải dữ liệu",
                        Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("TẢI LẠI", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadContentAPI();
                    }
                });
                snackbar.show();
            }
        }));

    }

    /**
     * Waits 300 ms through a Handler on the calling thread's looper, then renders either in a web
     * view or as native views and applies night mode.
     */
    void loadContent() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A literal, case-sensitive check, so content whose root tag carries attributes,
                // such as <html lang="vi">, takes the native path.
                if (content.contains("<html>")) {
                    String htmlCss = "<style type=\"text/css\">\n" +
                            "@font-face {\n" +
                            "    font-family: MyFont;\n" +
                            "    src: url(\"file:///android_asset/fonts/SF-UI-Text-Regular.otf\")\n" +
                            "}\n" +
                            "body {\n" +
                            "    font-family: MyFont;\n" +
                            "    font-size: large;\n" +
                            "        margin: 0;\n" +
                            "        padding: 0;\n" +
                            "    text-align: justify;\n" +
                            "}\n" +
                            "</style>";
                    // Only an exactly empty "<head></head>" is replaced with the font and body
                    // style block.
                    content = content.replace("<head></head>", htmlCss);
                    System.out.println("---webview mode");
                    webView = new AdvancedWebView(getApplicationContext());
                    // Starts with the current scale, so a ratio of 1.25 gives a text zoom of 125.
                    webView.getSettings().setTextZoom((int) (ratio * 100));
                    // JavaScript must be enabled for the showVideoArticle handlers to reach the
                    // bridge added in getModeReplace.
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Added empty; the document is loaded only by setNightModeWebviewUI at the end
                    // of this run.
                    container.addView(webView);


                    // Collects image sources without trimming, because the tap handler matches
                    // them against the exact URL that the hit test reports.
                    Document doc = Jsoup.parse(content);
                    for (Element e : doc.getAllElements()) {
                        if (e.is("img")) {
                            photos.add(e.select("img").attr("src"));
                            System.out.println("---" + e.select("img").attr("src"));
                        }

                    }
                    try {
                        // On the HTML path the ad always goes in the bottom container.
                        showAd(frameLayoutAd);
                        webView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // On finger lift, the hit test tells whether the touched element
                                // was an image.
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    WebView.HitTestResult hr = webView.getHitTestResult();
                                    // check the element has been a image then click

                                    if (hr.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                                        // Taps on the video thumbnail asset are skipped, since
                                        // those elements start playback through their onclick
                                        // instead.
                                        if (!hr.getExtra().equals("file:///android_asset/default_thumb.jpg"))
                                            startActivity(new Intent(getApplicationContext(), ImageSliderActivity.class)
                                                    .putExtra("index", photos.indexOf(hr.getExtra()))
                                                    .putExtra("photos", new Gson().toJson(photos)));

                                    }
                                }
                                // Returning false leaves the touch unconsumed, so the web view
                                // still scrolls and handles clicks.
                                return false;
                            }
                        });
                    } catch (Exception ex) {

                    }

                } else {
                    // Native path: builds the views, then colors them, since setNightMode only
                    // reaches views that already exist.
                    beautyData(content);
                    setNightMode(SettingConfigStore.getInstance(getApplicationContext()).getSettingConfigs().isNightMode);
                }
                // A no-op on the native path because webView is null; on the HTML path this is the
                // first load of the document.
                setNightModeWebviewUI(mSetting.isNightMode);
            }
        }, 300);

    }

    /**
     * Makes the frame visible before the ad loads, because inflateAd only adds content to it.
     */
    void showAd(FrameLayout frameLayout) {
        frameLayout.setVisibility(View.VISIBLE);
        loadNativeAd(frameLayout);
    }


    /**
     * Clears any earlier view registration on the ad, inflates the ad layout without attaching it,
     * then adds it to the frame and binds the ad's texts.
     */
    private void inflateAd(NativeAd nativeAd, FrameLayout frameLayout) {

        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.ad_native_fan, frameLayout, false);
        frameLayout.addView(adView);

        // Add the AdChoicesView
        ((LinearLayout) findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(this, nativeAd, true), 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space, so the layout does not shift when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Each call replaces nativeAd with a new request whose listener is bound to the given frame.
     */
    private void loadNativeAd(final FrameLayout finalFrameLayout) {
        nativeAd = new NativeAd(this, getString(R.string.fan_native));
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
                Log.e("---", error.getErrorMessage());
                // The first error anywhere in the activity triggers one reload into the same
                // frame; later errors are only logged.
                if (nativeAdRetryPending) {
                    nativeAdRetryPending = false;
                    loadNativeAd(finalFrameLayout);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAd == null || nativeAd != ad) {
                    // Race condition, load() called again before last ad was displayed
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd, finalFrameLayout);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        });

        // Loading is asynchronous; results arrive through the listener set above.
        nativeAd.loadAd();
    }

    @Override
    public void onListFragmentInteraction(ArticleInfo item) {
        // Builds the same bundle shape that onCreate reads, without isFCM, so the related item's
        // own content is rendered.
        Bundle bundle = new Bundle();
        bundle.putString("json", new Gson().toJson(item));
        startActivity(new Intent(getApplicationContext(), ReadArticleActivity.class).putExtra("data", bundle));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.setting:
                MenuSettingArticleBottomSheet menuSettingArticleBottomSheet = new MenuSettingArticleBottomSheet();
                menuSettingArticleBottomSheet.show(getSupportFragmentManager(), "menu");
                return true;

            case R.id.save:
                // check saved article
                Article articleBookmark = DBHelpers.getAppDatabase(getApplicationContext()).daoArticleBookmark().getArticleById(article.getLid());
                if (articleBookmark != null) {
                    changeIconMenuSave(false);
                    // bỏ lưu bài báo
                    DBHelpers.getAppDatabase(getApplicationContext()).daoArticleBookmark().deleteById(article.getLid());
                    Toast.makeText(ReadArticleActivity.this, "Đã xóa bài báo!", Toast.LENGTH_SHORT).show();
                } else {
                    // Copies the current article, including content; on the notification path that
                    // is the body set after the fetch.
                    Article bookmark = new Article(
                            article.getLid(),
                            article.getSupercid(),
                            article.getPosttime(),
                            article.getCover(),
                            article.getFplayurl(),
                            article.getTitle(),
                            article.getUrl(),
                            article.getContent(),
                            article.getCid(),
                            article.getSid(),
                            article.getDesc(),
                            article.getHasVideo()
                    );
                    DBHelpers.getAppDatabase(getApplicationContext()).daoArticleBookmark().insert(bookmark);
                    changeIconMenuSave(true);
                    Toast.makeText(ReadArticleActivity.this, "Đã lưu bài báo!", Toast.LENGTH_SHORT).show();
                    AnalyticsHelper.logEvent(this, "click_save_bookmark");
                }

                return true;

            case android.R.id.home:

                finish();
                return true;


            default:
                // Any other item is reported as handled without doing anything.
                return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Kept so changeIconMenuSave can reach the bookmark item later.
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @OnClick(R.id.fab_cmt)
    void onClickFabCmt() {
        // Comments are keyed by the article URL.
        startActivity(new Intent(this, CommentActivity.class).putExtra("url", article.getUrl()));
    }

    /**
     * Colors the inherited toolbar and tints the back arrow white on gray in night mode, or gray
     * on white otherwise.
     */
    private void changeToolbarUINightMode(boolean enable) {
        Drawable backIcon;
        if (enable) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.gray));
            backIcon = getResources().getDrawable(R.drawable.ic_back);
            backIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            backIcon = getResources().getDrawable(R.drawable.ic_back);
            backIcon.setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }

        getSupportActionBar().setHomeAsUpIndicator(backIcon);


    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // The check below 128 sends non-ASCII letters to the escape branch, even though
            // isLetterOrDigit accepts them.
            if ((c < 128 && Character.isLetterOrDigit(c)) || ":/.?=&-_%~+,;#@!*$".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Parses the HTML, appends the theme's body rule to the first style element, and rewrites
     * video tags as tappable thumbnail images that call the bridge. It then registers the bridge
     * and returns the resulting markup.
     */
    private String getModeReplace(String html, boolean isNightMode) {
        Document htmlDocument = Jsoup.parse(html);
        String styleNight = "body{\n" +
                "        color: #ffffff;\n" +
                "        margin: 0;\n" +
                "        padding: 0;\n" +
                "        background-color:#212121;\n" +
                "    }";

        String styleNormal = "body{\n" +
                "        color: #000000;\n" +
                "        margin: 0;\n" +
                "        padding: 0;\n" +
                "        background-color:#ffffff;\n" +
                "    }";
        // a page whose head was not empty got no style block in loadContent: it gets one here
        if (htmlDocument.select("style").first() == null)
            htmlDocument.head().appendElement("style");
        // The rule is appended after any existing rules, so for the same body selector its colors
        // and margins win in the CSS cascade.
        if (isNightMode)
            htmlDocument.select("style").first().append(styleNight).html();
        else
            htmlDocument.select("style").first().append(styleNormal).html();


        for (Element e : htmlDocument.getAllElements()) {
            if (e.is("video")) {
                // For these tags the element keeps its onclick, and the appended showVideoArticle
                // function forwards that call to the bridge. The function is added only when the
                // page has at least one script.
                if (e.select("video").attr("id").contains("fplayVideo")) {
                    e.removeAttr("controls");
                    e.removeAttr("id");
                    // The video becomes a full-width image that shows the bundled thumbnail asset.
                    e.tagName("img");
                    e.attr("width", "100%");
                    e.attr("src", "file:///android_asset/default_thumb.jpg");
                    if (htmlDocument.select("script").first() != null)
                        htmlDocument.select("script").first().append("function showVideoArticle(video_url) {\n" +
                                "   Android.showVideoArticle(video_url);\n" +
                                "}");
                } else if (e.select("video").attr("id").contains("videofplay")) {
                    // Here the URLs are always taken from the first script, not paired with the
                    // video's index.
                    if (htmlDocument.select("script").first() != null) {
                        final ArrayList<String> strings = ArticleParser.extractUrls(htmlDocument.select("script").first().html());

                        if (strings.size() > 2) {
                            String urlV = strings.get(0) + "?videoUrl=" + strings.get(1);
                            new AsyncTask<Void, Void, String>() {
                                @Override
                                protected String doInBackground(Void... params) {
                                    // The text fetched from the combined URL is used, trimmed, as
                                    // the video URL.
                                    return ArticleParser.getUrlContents(urlV);
                                }

                                @Override
                                protected void onPostExecute(String s) {
                                    super.onPostExecute(s);
                                    // the reader may have closed, and its web view with it
                                    if (webView == null)
                                        return;
                                    e.removeAttr("controls");
                                    e.removeAttr("id");
                                    e.tagName("img");
                                    e.attr("width", "100%");
                                    e.attr("src", "file:///android_asset/default_thumb.jpg");
                                    // Escaping keeps quotes and other characters in the fetched
                                    // text from breaking out of the JavaScript string literal.
                                    e.attr("onclick", "showVideoArticle('" + escapeJsString(s.trim()) + "')");
                                    htmlDocument.select("script").first().append("function showVideoArticle(video_url){\n" +
                                            "               Android.showVideoArticle(video_url);\n" +
                                            "             }");

                                    System.out.println("---html_async:" + htmlDocument.html());

                                    // Loads the rewritten document, replacing what was loaded from
                                    // the synchronous result; it already carries the theme style
                                    // added above.
                                    webView.loadDataWithBaseURL("file:///android_asset/", htmlDocument.html(), "text/html", "utf-8", null);


                                }
                            }.execute();
                        }
                    }

                }
            } else {
                if (e.is("iframe")) {

                }

            }
        }

        // The name "Android" matches the calls in the injected functions. Since it is added before
        // the caller loads the returned HTML, the interface is available on that load.
        if (webView != null) {
            webView.addJavascriptInterface(new VideoJsBridge(getApplication()), "Android");
        }


        return htmlDocument.html();
    }

    //Thiết lập Facebook
    private void initFbSdk() {
        // The callback manager only fires if onActivityResult forwards results to it, as done at
        // the end of this activity.
        mCallbackManager = CallbackManager.Factory.create();
        mShareDialog = new ShareDialog(this);
        mShareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                // A failed share is tried again in web mode with the article URL and hashtag.
                if (error != null) {
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(article.getUrl()))
                            .setShareHashtag(new ShareHashtag.Builder()
                                    .setHashtag("#vietnambao")
                                    .build())
                            .build();

                    mShareDialog.show(content, ShareDialog.Mode.WEB);
                }
            }
        });
    }

    public void shareArticle() {
        // Any failure to start the chooser is swallowed, so the tap simply does nothing.
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, article.getUrl());
            startActivity(Intent.createChooser(share, "Chia sẻ bài báo"));
        } catch (Exception ex) {

        }
    }

    public void shareLinkContentFb() {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(article.getUrl()))
                .setShareHashtag(new ShareHashtag.Builder()
                        .setHashtag("#vietnambao")
                        .build())
                .build();

        // Shows the dialog only when the platform reports it can display link content.
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            mShareDialog.show(content);
        }
    }

    private void registerReceiverLoadUrlVideo() {
        // Matches only broadcasts with this action; the DEFAULT category is added to the filter as
        // well.
        IntentFilter filter = new IntentFilter(LoadUrlVideoResponseReceiver.ACTION_RESP);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        receiver = new LoadUrlVideoResponseReceiver();
        registerReceiver(receiver, filter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the default font for Calligraphy, which attachBaseContext uses for inflated views.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/SF-UI-Text-Regular.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        initFbSdk();
        mSetting = SettingConfigStore.getInstance(this).getSettingConfigs();
        // A stored font size of 4 gives a ratio of 1.0; this is used until a font-size event
        // arrives.
        ratio = mSetting.font_size / 4f;

        // Requires a "data" bundle holding the article as JSON under "json", the shape that
        // onListFragmentInteraction builds.
        Bundle bundle = getIntent().getBundleExtra("data");
        isFCM = getIntent().getBooleanExtra("isFCM", false);
        // get data
        article = new Gson().fromJson(bundle.getString("json"), ArticleInfo.class);

        title = article.getTitle();
        desc = article.getDesc();
        content = article.getContent();
        hasVideo = article.getHasVideo();
        sid = article.getSid();
        posttime = article.getPosttime();
        cid = article.getCid();
        url = article.getUrl();
        lid = article.getLid();
        // Created before any content load, because both rendering paths add to it.
        photos = new ArrayList<>();

        //show save article icon
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // check article is saved
                Article articleSaved = DBHelpers.getAppDatabase(getApplicationContext()).daoArticleBookmark().getArticleById(article.getLid());
                if (articleSaved != null) {
                    changeIconMenuSave(true);
                } else {
                    changeIconMenuSave(false);
                }
            }
        }, 500);


        // Assumes a website row exists for sid; it is read once for the name and again for the
        // icon.
        tvNameSource.setText(DBHelpers.getAppDatabase(getApplicationContext()).daoWebsite().getWebsiteById(sid).mNameWebsite);
        // Shows the source icon at 40x40 pixels, cropped to fill, with the launcher icon on error.
        Picasso.with(ReadArticleActivity.this)
                .load(CommonUtils.valueOrDefault(DBHelpers.getAppDatabase(getApplicationContext()).daoWebsite().getWebsiteById(sid).mUrlIcon, "icon"))
                .error(R.mipmap.ic_launcher)
                .resize(40, 40)
                .centerCrop()
                .into(ivLogoSource);

        tvTimePost.setText(TimeAgoFormatter.getTimeAgo(posttime, getApplication()));
        tvTitle.setText(title);
        tvDesc.setText(desc);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_normal_l) * ratio);
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_normal) * ratio);

        // Colors the header now; body views get night mode again after loadContent builds them.
        setNightMode(SettingConfigStore.getInstance(getApplicationContext()).getSettingConfigs().isNightMode);


        // articles opened from a notification load their content from the API
        if (isFCM) {
            loadContentAPI();
        } else {
            loadContent();
        }


    }


    /**
     * Registered under the name "Android", it lets page scripts open the overlay player.
     */
    class VideoJsBridge {
        Context mContext;

        /** Instantiate the interface and set the context */
        VideoJsBridge(Context c) {
            mContext = c;
        }

        /**
         * WebView calls interface methods on its own background thread, so the player work is
         * moved to the UI thread.
         */
        @JavascriptInterface
        public void showVideoArticle(final String video_url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("---Android: " + video_url);

                    viewVideo.setVisibility(View.VISIBLE);
                    // Plays the URL from the page through the same overlay and close handler as
                    // the native thumbnails.
                    video_view.setUp(CommonUtils.valueOrDefault(video_url, "video"), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                    video_view.replayTextView.setText("Xem lại");
                    video_view.mRetryBtn.setText("Thử lại");
                    video_view.startVideo();
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JZVideoPlayer.releaseAllVideos();
                            viewVideo.setVisibility(View.GONE);
                        }
                    });
                }
            });

        }
    }


    @Override
    public void onBackPressed() {
        // The player returns true when it consumed the back press, for example by leaving
        // fullscreen, and then the activity stays open.
        if (JZVideoPlayer.backPress()) {

            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        // Registering with EventBus here delivers the sticky night-mode and font-size events
        // straight away.
        super.onStart();

        // register receiver when activity run -> get video url
        registerReceiverLoadUrlVideo();
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }


    @Override
    protected void onStop() {
        // Undoes both registrations from onStart so they stay paired across stop and start cycles.
        EventBus.getDefault().unregister(this);
        //unregister receiver if on stop activity
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Setting webView to null here also makes the pending video fetch in getModeReplace skip
        // its reload.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the Facebook share callbacks fire.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
