/*
 * Drives ReadArticleActivity under Robolectric and checks what the reader shows and what it
 * starts. Articles come either from the local news API replacement or from article(). Each test
 * calls open(), which packs the article as JSON in a "data" bundle, sets up the activity, keeps
 * its controller for later lifecycle calls, and idles the main looper 600 ms so delayed rendering
 * has run. Assertions then read views in the container, activities and services recorded by the
 * shadows, and the bookmark DAO. setUp inserts website 11, the source id the articles point at, so
 * the source name and logo can be found.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zennelix.vietnambao.article.service.LoadUrlVideoIntentService;
import com.zennelix.vietnambao.article.ui.CommentActivity;
import com.zennelix.vietnambao.article.ui.ImageSliderActivity;
import com.zennelix.vietnambao.article.ui.ReadArticleActivity;
import com.zennelix.vietnambao.article.ui.ReadSourceActivity;
import com.zennelix.vietnambao.article.view.ArticleVideoView;
import com.zennelix.vietnambao.database.DBHelpers;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.jsoup.Jsoup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import unnamed.ArticleDao;
import unnamed.ArticleInfo;
import unnamed.TimeAgoFormatter;
import unnamed.WebsiteEntity;

/** Job 7: the reader, opened the way the lists open it, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Link of every built article; the share, comment and source intents are all checked against
     * it.
     */
    private static final String URL = "/a.html";
    /**
     * Controller of the most recently opened reader; each open() replaces it, and tests use it to
     * pause or destroy that reader.
     */
    private ActivityController<ReadArticleActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Id 11 matches the source id passed by article(); the icon URL is served by the test
        // server, and the first test waits for that icon to load at width 40.
        DBHelpers.getAppDatabase(app()).daoWebsite().insertAll(
                new WebsiteEntity(11, "Tin Nhanh Thủ Đô", TestApp.server().getBaseUrl() + "img/icon-11.png", "[]"));
    }

    @Test
    public void showsListArticleWithContentAndRelated() throws Exception {
        // The first entry of data.linfos in this page is the article that gets opened.
        JsonObject page = get("v1/news/articles/11/999/0/10");
        ArticleInfo a = new Gson().fromJson(page.getAsJsonObject("data").getAsJsonArray("linfos").get(0), ArticleInfo.class);
        ReadArticleActivity r = open(a);
        assertEquals(a.getTitle(), text(r.findViewById(R.id.tvTitle)));
        assertEquals(a.getDesc(), text(r.findViewById(R.id.tvDesc)));
        assertEquals(TimeAgoFormatter.getTimeAgo(a.getPosttime(), r), text(r.findViewById(R.id.tvTimePost)));
        assertEquals("Tin Nhanh Thủ Đô", text(r.findViewById(R.id.tvNameSource)));
        ImageView logo = r.findViewById(R.id.ivLogoSource);
        // The logo loads asynchronously, so the test polls the main looper until the drawable
        // arrives instead of asserting at once.
        TestApp.waitFor(() -> logo.getDrawable().getIntrinsicWidth() == 40);
        // The first child of the container must carry the text of the content's first p element,
        // as Jsoup extracts it.
        assertEquals(Jsoup.parse(a.getContent()).select("p").first().text(), text(((ViewGroup) r.findViewById(R.id.container)).getChildAt(0)));

        // Related articles live in a fragment tagged "relative_articles" whose root view is the
        // list itself.
        RecyclerView related = (RecyclerView) r.getSupportFragmentManager().findFragmentByTag("relative_articles").getView();
        TestApp.waitFor(() -> related.getChildCount() > 0);
        related.getChildAt(0).performClick();
        Intent next = shadowOf(r).getNextStartedActivity();
        // Clicking a related row opens another reader whose bundle JSON holds a different lid, so
        // the row is not the article being read.
        assertNotEquals(a.getLid(), new Gson().fromJson(next.getBundleExtra("data").getString("json"), ArticleInfo.class).getLid());
    }

    @Test
    public void rendersEachTagAsItsView() {
        // Content mixes every handled tag; hasVideo 1 lets the video tag count.
        ReadArticleActivity r = open(article("<p>p</p><strong>s</strong><em>e</em><img src=\"/1.png\">"
                + "<img src=\"/2.png\"><video onclick=\"showVideoArticle('http://h/v.mp4')\"></video>", 1));
        ViewGroup box = r.findViewById(R.id.container);
        // Six children means one view per tag, in order: p, strong, em, two images, video.
        assertEquals(6, box.getChildCount());
        TextView p = (TextView) box.getChildAt(0), strong = (TextView) box.getChildAt(1), em = (TextView) box.getChildAt(2);
        assertEquals("p s e", text(p) + " " + text(strong) + " " + text(em));
        // strong and em each get a typeface different from the one before, and em is also padded
        // at the top.
        assertNotEquals(p.getTypeface(), strong.getTypeface());
        assertNotEquals(strong.getTypeface(), em.getTypeface());
        assertTrue(em.getPaddingTop() > 0);
        assertTrue(box.getChildAt(5) instanceof ArticleVideoView);
        // The video address is taken from the onclick argument and kept as the view's tag.
        assertEquals("http://h/v.mp4", box.getChildAt(5).getTag());
        // Tapping the second image (child 4) opens the slider with all image sources as a JSON
        // array and index 1, the tapped image's place among the images.
        box.getChildAt(4).performClick();
        Intent slider = shadowOf(r).getNextStartedActivity();
        assertEquals(ImageSliderActivity.class.getName(), slider.getComponent().getClassName());
        assertEquals("[\"/1.png\",\"/2.png\"]", slider.getStringExtra("photos"));
        assertEquals(1, slider.getIntExtra("index", -1));

        // The same video tag with hasVideo 0 leaves only the paragraph, so the video is dropped
        // rather than rendered.
        r = open(article("<p>p</p><video onclick=\"showVideoArticle('http://h/v.mp4')\"></video>", 0));
        assertEquals(1, ((ViewGroup) r.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void putsAdAfterThirdParagraphOrAtEnd() {
        // With four paragraphs the inline ad becomes child 3, right after the third paragraph,
        // pushing paragraph 4 to child 4, and the bottom ad container stays hidden.
        ReadArticleActivity r = open(article("<p>1</p><p>2</p><p>3</p><p>4</p>", 0));
        ViewGroup box = r.findViewById(R.id.container);
        assertNotNull(box.getChildAt(3).findViewById(R.id.native_ad_title));
        assertEquals("4", text(box.getChildAt(4)));
        assertEquals(View.GONE, r.findViewById(R.id.container_ad).getVisibility());

        // With only two paragraphs there is no third to follow, so the ad shows in the bottom
        // container instead; the size checks prove it is laid out with a width and does not fill
        // the screen.
        r = open(article("<p>1</p><p>2</p>", 0));
        assertEquals(View.VISIBLE, r.findViewById(R.id.container_ad).getVisibility());
        View ad = r.findViewById(R.id.container_ad);
        assertTrue(ad.findViewById(R.id.native_ad_title).getWidth() > 0);
        assertTrue(ad.getHeight() < ad.getRootView().getHeight());
    }

    @Test
    public void showsWholePageInWebViewAndOpensTappedPhoto() {
        // A full html document is not split into views: the container gets a single WebView loaded
        // with the markup.
        ReadArticleActivity r = open(article("<html><head></head><body><img src=\"/1.png\"><img src=\"/2.png\"></body></html>", 0));
        ViewGroup box = r.findViewById(R.id.container);
        assertEquals(1, box.getChildCount());
        WebView web = (WebView) box.getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<img src=\"/2.png\">"));
        // Robolectric's WebView does no real hit testing, so the test sets an image hit on
        // "/2.png" and sends ACTION_UP; the reader then opens the slider at index 1.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "/2.png"));
        web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(1, shadowOf(r).getNextStartedActivity().getIntExtra("index", -1));
        // The web view path has no paragraphs to place an ad after, so the bottom ad container
        // shows.
        assertEquals(View.VISIBLE, r.findViewById(R.id.container_ad).getVisibility());

        // The page's own head is kept and a white background style is added, the day-mode colour.
        r = open(article("<html><head><title>t</title></head><body><p>x</p></body></html>", 0));
        String shown = shadowOf((WebView) ((ViewGroup) r.findViewById(R.id.container)).getChildAt(0)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown.contains("<title>t</title>") && shown.contains("background-color:#ffffff"));
    }

    @Test
    public void menuSavesAndUnsavesWithIconFollowing() {
        // Bookmarks are looked up by the article id, "9" for every built article.
        ArticleDao bookmarks = DBHelpers.getAppDatabase(app()).daoArticleBookmark();
        ReadArticleActivity r = open(article("<p>x</p>", 0));
        // icon() reads the drawable resource of the first menu item, which the assertions treat as
        // the save item.
        assertEquals(R.drawable.ic_bookmark_null, icon(r));
        shadowOf(r).clickMenuItem(R.id.save);
        assertEquals("T", bookmarks.getArticleById("9").title);
        assertEquals(R.drawable.ic_bookmark, icon(r));

        // The bookmark from the first open stays in the database, so a fresh reader starts with
        // the filled icon and the second tap removes it.
        r = open(article("<p>x</p>", 0));
        assertEquals(R.drawable.ic_bookmark, icon(r));
        shadowOf(r).clickMenuItem(R.id.save);
        assertNull(bookmarks.getArticleById("9"));
        assertEquals(R.drawable.ic_bookmark_null, icon(r));
    }

    @Test
    public void sharesAndOpensCommentsAndSource() {
        ReadArticleActivity r = open(article("<p>x</p>", 0));
        r.findViewById(R.id.tvShare).performClick();
        // Share goes through a chooser; the real share intent is its EXTRA_INTENT extra.
        Intent share = shadowOf(r).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(URL, share.getStringExtra(Intent.EXTRA_TEXT));
        // Runs work already due on the main looper between clicks, so the click debounce that
        // TestApp also resets does not swallow the next click.
        idle(0);
        r.findViewById(R.id.fab_cmt).performClick();
        Intent comments = shadowOf(r).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(URL, comments.getStringExtra("url"));
        idle(0);
        r.findViewById(R.id.tvOther).performClick();
        Intent source = shadowOf(r).getNextStartedActivity();
        assertEquals(ReadSourceActivity.class.getName(), source.getComponent().getClassName());
        // The source screen receives the article's link and its title "T".
        assertEquals(URL + " T", source.getStringExtra("url") + " " + source.getStringExtra("title"));
    }

    @Test
    public void takesVideoUrlFromScriptOrServiceAndPlaysIt() throws Exception {
        // With no onclick, the address is found inside a script call, and a single address needs
        // no service.
        ReadArticleActivity r = open(article("<video></video><script>play('https://h/s.mp4')</script>", 1));
        assertEquals("https://h/s.mp4", ((ViewGroup) r.findViewById(R.id.container)).getChildAt(0).getTag());
        // Two video ids and a three-argument script: the reader starts LoadUrlVideoIntentService
        // with the first argument plus the second as the videoUrl query, and keeps one child per
        // video tag.
        r = open(article("<video id=\"videofplay1\"></video><video id=\"videofplay2\"></video>"
                + "<script>p('http://h/video', 'http://h/1.mp4', 'http://h/1.png')</script>", 1));
        assertEquals(2, ((ViewGroup) r.findViewById(R.id.container)).getChildCount());
        assertEquals("http://h/video?videoUrl=http://h/1.mp4", shadowOf(app()).getNextStartedService().getStringExtra("url_in"));

        // Article 10045 from the server points at this media file, which the service resolves.
        String media = TestApp.server().getBaseUrl() + "media/10045.mp4";
        r = open(new Gson().fromJson(get("v1/news/articles/get_one/10045").get("data"), ArticleInfo.class));
        Intent job = shadowOf(app()).getNextStartedService();
        assertEquals(TestApp.server().getBaseUrl() + "video?videoUrl=" + media, job.getStringExtra("url_in"));
        // Runs the intent service synchronously; its result reaches the reader later, so the test
        // polls for the thumbnail's tag.
        Robolectric.buildIntentService(LoadUrlVideoIntentService.class, job).handleIntent();
        View thumb = ((ViewGroup) r.findViewById(R.id.container)).getChildAt(1);
        TestApp.waitFor(() -> thumb.getTag() != null);
        assertEquals(media, thumb.getTag());

        // Clicking the thumbnail shows the player overlay and hands the address to the JZ media
        // manager; ivClose hides it and releases the current player.
        thumb.performClick();
        assertEquals(View.VISIBLE, r.findViewById(R.id.viewVideo).getVisibility());
        assertEquals(media, JZMediaManager.getCurrentDataSource());
        r.findViewById(R.id.ivClose).performClick();
        assertEquals(View.GONE, r.findViewById(R.id.viewVideo).getVisibility());
        assertNull(JZVideoPlayerManager.getCurrentJzvd());
        thumb.performClick();
        // Back while a video plays finishes the reader, and pausing it must also leave no current
        // player.
        r.onBackPressed();
        assertTrue(r.isFinishing());
        controller.pause();
        assertNull(JZVideoPlayerManager.getCurrentJzvd());
    }

    @Test
    public void aWholePagesVideoAddressArrivingAfterTheReaderClosedIsDropped() throws Exception {
        // The latch blocks AsyncTask's serial executor, so any work the reader queues there after
        // this task cannot run until countDown.
        final CountDownLatch hold = new CountDownLatch(1);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return null;
            }
        }.execute();
        String base = TestApp.server().getBaseUrl();
        // A whole-page article with a videofplay script, whose address lookup is held behind the
        // blocked task.
        open(article("<html><head></head><body><video id=\"videofplay1\"></video><script>p('" + base + "video', '"
                + base + "media/1.mp4', '" + base + "img/1.png')</script></body></html>", 1));
        // The reader is destroyed before that work runs; then the latch opens and tasksDone drains
        // the queue, so the test fails if handling the late address throws on the dead activity.
        controller.pause().stop().destroy();
        hold.countDown();
        TestApp.tasksDone();
    }

    // opens the reader the way the lists do: the article as json in the bundle "data"
    private ReadArticleActivity open(ArticleInfo a) {
        Bundle bundle = new Bundle();
        bundle.putString("json", new Gson().toJson(a));
        controller = Robolectric.buildActivity(ReadArticleActivity.class,
                new Intent(app(), ReadArticleActivity.class).putExtra("data", bundle)).setup();
        // 600 ms of main-looper time lets posted and delayed steps of the first render run before
        // the assertions.
        idle(600);
        return controller.get();
    }

    // an answer of the news API replacement
    private static JsonObject get(String path) throws Exception {
        // Reads the whole response as one JSON object, decoding the stream as UTF-8 so the
        // Vietnamese text survives.
        return new Gson().fromJson(new InputStreamReader(new URL(TestApp.server().getBaseUrl() + path).openStream(), "UTF-8"), JsonObject.class);
    }

    private static ArticleInfo article(String content, int hasVideo) {
        // Only content and hasVideo vary; id "9", title "T", link URL and source 11 stay fixed,
        // with a fixed post time.
        return new ArticleInfo(0, 1733011200L, "", "9", "", "T", URL, content, 1, 11, "D", hasVideo);
    }

    private static int icon(ReadArticleActivity r) {
        // getCreatedFromResId gives the resource id the icon drawable came from, so icons are
        // compared by resource id rather than by image.
        return shadowOf(shadowOf(r).getOptionsMenu().getItem(0).getIcon()).getCreatedFromResId();
    }

    private static String text(View v) {
        // Casts, so only call it with TextView children.
        return ((TextView) v).getText().toString();
    }

    private static void idle(long ms) {
        // Advances the paused main-looper clock by ms, running tasks due in that window; 0 runs
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
