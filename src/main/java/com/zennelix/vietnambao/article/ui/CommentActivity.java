/*
 * Shows Facebook comments for the post URL passed in the "url" extra. loadComments builds a small
 * HTML page that loads the Facebook JavaScript SDK and an fb-comments block for that URL. Windows
 * the page opens by script become extra web views laid over it in mContainer. When one of them
 * finishes at close_popup.php?reload, it is removed and the comments page is rebuilt. The progress
 * bar shown in onCreate hides 3 seconds after any page finishes, or at once on an SSL error.
 */
package com.zennelix.vietnambao.article.ui;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelix.vietnambao.R;

import im.delight.android.webview.AdvancedWebView;

public class CommentActivity extends AppCompatActivity {
    @BindView(R.id.commentsView)
    AdvancedWebView mWebViewComments;
    @BindView(R.id.progressBar)
    ProgressBar loading;
    @BindView(R.id.webview_frame)
    FrameLayout mContainer;
    AdvancedWebView mWebviewPop;
    private String postUrl = "";

    @OnClick(R.id.btnBack)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.btnRefresh)
    void onClickRefresh() {
        mWebViewComments.reload();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        ButterKnife.bind(this);
        postUrl = getIntent().getStringExtra("url");
        loading.setVisibility(View.VISIBLE);
        loadComments();
    }

    /**
     * This also runs after a popup closes, and each call sets new clients and reloads the page
     * from scratch.
     */
    private void loadComments() {
        mWebViewComments.setWebViewClient(new CommentWebViewClient());
        mWebViewComments.setWebChromeClient(new UriChromeClient());
        mWebViewComments.getSettings().setJavaScriptEnabled(true);
        mWebViewComments.getSettings().setAppCacheEnabled(true);
        mWebViewComments.getSettings().setDomStorageEnabled(true);
        // Both script-opened windows and multiple-window support must be on for the SDK's popups
        // to reach onCreateWindow.
        mWebViewComments.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebViewComments.getSettings().setSupportMultipleWindows(true);
        mWebViewComments.getSettings().setSupportZoom(false);
        mWebViewComments.getSettings().setBuiltInZoomControls(false);
        android.webkit.CookieManager.getInstance().setAcceptCookie(true);
        // The mixed-content mode and third-party cookie setting exist only from API 21, so older
        // devices keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebViewComments.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebViewComments, true);
        }
        // The post URL is escaped so it cannot break out of the attribute.
        String safePostUrl = postUrl == null ? null : TextUtils.htmlEncode(postUrl);
        // Five comments are shown, newest first. If the intent had no "url" extra, safePostUrl is
        // null and the attribute holds the text "null".
        String data = "<!doctype html> <html lang=\"en\"> <head><meta property=\"fb:app_id\" content=\"YOUR_FACEBOOK_APP_ID\" /></head> <body> <div id=\"fb-root\"></div>\n<script>(function(d, s, id) {\n  var js, fjs = d.getElementsByTagName(s)[0];\n  if (d.getElementById(id)) return;\n  js = d.createElement(s); js.id = id;\n  js.src = 'https://connect.facebook.net/vi_VN/sdk.js#xfbml=1&version=v3.0&appId=YOUR_FACEBOOK_APP_ID&autoLogAppEvents=1';\n  fjs.parentNode.insertBefore(js, fjs);\n}(document, 'script', 'facebook-jssdk'));</script>" +
                "<div class=\"fb-comments\" data-href=\"" + safePostUrl + "\" data-numposts=\"5\" data-order-by=\"reverse_time\"></div> </body> </html>";
        // The page gets an http base URL, so it runs under that origin instead of about:blank.
        mWebViewComments.loadDataWithBaseURL("http://www.nothing.com", data, "text/html", "UTF-8", null);

        mWebViewComments.setMinimumHeight(200);

    }

    class UriChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {
            Log.i("CommentActivity", "onConsoleMessage: " + cm.message());
            // Returning true marks the message as handled, so only this log line records it.
            return true;
        }

        // A popup that closes itself by script is taken off the comments.
        @Override
        public void onCloseWindow(WebView window) {
            // The comments view itself is never removed here.
            if (window != mWebViewComments) {
                mContainer.removeView(window);
                window.destroy();
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Each popup is a new full-size web view stacked over the comments in mContainer, and
            // mWebviewPop keeps only the latest one. It shares this chrome client, so a popup can
            // open popups of its own.
            mWebviewPop = new AdvancedWebView(CommentActivity.this);
            mWebviewPop.setVerticalScrollBarEnabled(false);
            mWebviewPop.setHorizontalScrollBarEnabled(false);
            mWebviewPop.setWebViewClient(new CommentWebViewClient());
            mWebviewPop.setWebChromeClient(this);
            mWebviewPop.getSettings().setJavaScriptEnabled(true);
            mWebviewPop.getSettings().setDomStorageEnabled(true);
            mWebviewPop.getSettings().setSupportZoom(false);
            mWebviewPop.getSettings().setBuiltInZoomControls(false);
            mWebviewPop.getSettings().setSupportMultipleWindows(true);
            mWebviewPop.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mContainer.addView(mWebviewPop);
            // The new view goes back through the WebViewTransport in resultMsg, and sending the
            // message lets WebView load the window into it. Returning true reports that a window
            // was made.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(mWebviewPop);
            resultMsg.sendToTarget();
            return true;
        }
    }

    class CommentWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // Every finished page, popup pages included, schedules the progress bar to hide 3000
            // ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loading.setVisibility(View.GONE);
                }
            }, 3000);
            // When a page finishes at this plugin URL, the latest popup is removed and destroyed
            // after 600 ms, and loadComments rebuilds the comments page.
            if (url.contains("/plugins/close_popup.php?reload")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mContainer.removeView(mWebviewPop);
                        mWebviewPop.destroy();
                        loadComments();
                    }
                }, 600);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            loading.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            return !"m.facebook.com".equals(host);
        }
    }

}
