/*
 * Robolectric tests of the NewAppWidget home-screen widget. Each test adds one or more widgets
 * through the shadow AppWidgetManager, then reads the title, time and background picture from the
 * views that host holds for the widget in id. Taps on its buttons and picture, a direct broadcast
 * and advancing the main looper's clock act as the user and as passing time, with a TestApp helper
 * called before each check. Some tests take the article server down or first put an article into
 * the app database.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennelix.vietnambao.article.ui.ReadArticleActivity;
import com.zennelix.vietnambao.database.DBHelpers;
import com.zennelix.vietnambao.widget.NewAppWidget;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.ArticleInfo;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    /**
     * The widget the helpers read; everyWidgetRotates sets it back to an earlier widget to inspect
     * that one.
     */
    private int id;

    private int added() throws Exception {
        id = host.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        // The widget first shows the app name, as the last test relies on, so a changed title
        // means an article has been drawn. Calling this when nothing can be drawn would never meet
        // the condition.
        TestApp.waitFor(() -> !title().equals(RuntimeEnvironment.getApplication().getString(R.string.app_name)));
        return id;
    }

    private String title() {
        return ((TextView) host.getViewFor(id).findViewById(R.id.txt_title_widget)).getText().toString();
    }

    /** A tap, and the draw it asks for: the picture comes in the background. */
    private void tap(int view) throws Exception {
        host.getViewFor(id).findViewById(view).performClick();
        TestApp.tasksDone();
    }

    private int pictureWidth() {
        // The casts assume the background holds a BitmapDrawable; the width tells the first
        // article's picture (400) from the second's (64).
        return ((BitmapDrawable) ((ImageView) host.getViewFor(id).findViewById(R.id.img_background_widget)).getDrawable()).getBitmap().getWidth();
    }

    private static void fiveSeconds() throws Exception {
        // This moves the looper's clock forward without waiting in real time. The tests expect
        // exactly one automatic step to the next article in this span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestApp.tasksDone();
    }

    @Test
    public void showsTopArticlesOneByOneAndOpensTheShownOne() throws Exception {
        added();
        String first = title();
        assertTrue(((TextView) host.getViewFor(id).findViewById(R.id.txt_time)).getText().length() > 0);
        assertEquals(400, pictureWidth());
        tap(R.id.bt_next);
        String second = title();
        assertNotEquals(first, second);
        assertEquals(64, pictureWidth());
        tap(R.id.bt_previous);
        assertEquals(first, title());
        // Reload keeps the article shown, and the following five seconds still move on to the
        // second one.
        tap(R.id.img_reload);
        assertEquals(first, title());
        fiveSeconds();
        assertEquals(second, title());
        tap(R.id.img_background_widget);
        Intent read = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadArticleActivity.class.getName(), read.getComponent().getClassName());
        // The article opened is the one on screen, found by its title inside the JSON passed in
        // the bundle.
        assertTrue(read.getBundleExtra("data").getString("json").contains(second));
    }

    @Test
    public void everyWidgetRotates() throws Exception {
        int one = added();
        String first = title();
        added();
        // One clock advance must move both widgets, so the first one, checked next, shows the same
        // next title.
        fiveSeconds();
        String next = title();
        assertNotEquals(first, next);
        id = one;
        assertEquals(next, title());
    }

    @Test
    public void indexWrapsAroundBothWays() throws Exception {
        added();
        String start = title();
        // Going back from the first article wraps to the last one, so the two titles differ.
        tap(R.id.bt_previous);
        String last = title();
        assertNotEquals(start, last);
        tap(R.id.bt_next);
        assertEquals(start, title());
        // Ten steps return to the start only if the number of articles cycled through divides ten,
        // for example 5: (0 + 10) mod 5 = 0.
        for (int i = 0; i < 10; i++) {
            tap(R.id.bt_next);
        }
        assertEquals(start, title());
    }

    @Test
    public void showsTheCacheWhenTheRequestFails() throws Exception {
        ArticleInfo cached = new ArticleInfo();
        cached.setTitle("Bài đã lưu");
        cached.setSsid(999);
        cached.setCcid(999);
        DBHelpers.getAppDatabase(RuntimeEnvironment.getApplication()).daoArticle().insertAll(cached);
        TestApp.withServerDown(() -> added());
        assertEquals("Bài đã lưu", title());
    }

    @Test
    public void withNothingFetchedOrCachedTheButtonsLeaveItAsItIs() throws Exception {
        TestApp.withServerDown(() -> {
            // added() is not used because its wait would never end while the widget keeps the app
            // name.
            id = host.createWidget(NewAppWidget.class, R.layout.new_app_widget);
            TestApp.answered();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(RuntimeEnvironment.getApplication(), NewAppWidget.class)
                    .setAction("com.zennelix.vietnambao.PREVIOUS"));
            TestApp.tasksDone();
            return null;
        });
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), title());
    }
}
