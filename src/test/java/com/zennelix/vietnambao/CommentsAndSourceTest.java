/*
 * Opens the comments screen and the source screen with the same article url and checks what each
 * web view loads. The comments view must load an HTML snippet with a base URL that embeds the url
 * as the comments block's target. It must also add a child to its frame when the page asks for a
 * new window and remove that child on close. The source view loads the url directly and shows the
 * title extra in its action bar.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zennelix.vietnambao.article.ui.CommentActivity;
import com.zennelix.vietnambao.article.ui.ReadSourceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 11: comments and the source page, opened with the extras the reader sends. */
@RunWith(RobolectricTestRunner.class)
public class CommentsAndSourceTest {
    @Test
    public void webViewsLoadArticleUrl() throws Exception {
        // The url points at the test server, so both screens load a page the server really serves.
        String url = TestApp.server().getBaseUrl() + "a/10048.html";
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("url", url)).setup().get();
        WebView view = comments.findViewById(R.id.commentsView);
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("class=\"fb-comments\" data-href=\"" + url + "\""));
        ViewGroup frame = comments.findViewById(R.id.webview_frame);
        int shown = frame.getChildCount();
        // A transport inside a message aimed at the main looper mirrors what WebView hands over
        // when a page opens a window. The client is expected to put its new view into the
        // transport, which is how the close call below finds that view.
        WebView.WebViewTransport transport = view.new WebViewTransport();
        Message opened = Message.obtain(new Handler(Looper.getMainLooper()));
        opened.obj = transport;
        shadowOf(view).getWebChromeClient().onCreateWindow(view, false, true, opened);
        assertEquals(shown + 1, frame.getChildCount());
        shadowOf(view).getWebChromeClient().onCloseWindow(transport.getWebView());
        assertEquals(shown, frame.getChildCount());

        ReadSourceActivity source = Robolectric.buildActivity(ReadSourceActivity.class,
                new Intent().putExtra("url", url).putExtra("title", "T")).setup().get();
        assertEquals(url, shadowOf((WebView) source.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("T", source.getSupportActionBar().getTitle());
    }
}
