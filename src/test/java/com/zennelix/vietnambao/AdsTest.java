/*
 * Drives the app from the splash screen to the first list page of the main screen, where the page
 * asks for LoadAdIntentService to be started. The test catches that start, runs the service by
 * hand and then checks the ad row in the list. adAsked stores the page's RecyclerView in the list
 * field and returns the service intent. run executes the service and drains the main looper. The
 * tests then look at the ad slot on the first page, on the next page, and after a pull that
 * happens while the ad is still loading.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennelix.vietnambao.article.service.LoadAdIntentService;
import com.zennelix.vietnambao.main.ui.MainActivity;
import com.zennelix.vietnambao.main.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Set inside adAsked's wait condition and used by every test and by adTitleAt afterwards.
     */
    private RecyclerView list;

    /** Opens the main screen's first list page and returns the ad service's start it asks for. */
    private Intent adAsked() throws Exception {
        final SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Moves the main looper's clock on by one second before polling for the activity the
        // splash starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A one-element array, because the lambda cannot assign a local variable; the condition
        // stores the intent as it checks it.
        final Intent[] next = new Intent[1];
        TestApp.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The wait ends only once the pager's list exists and has at least one row laid out.
        TestApp.waitFor(() -> (list = ((ViewPager) main.findViewById(R.id.viewpager_content_id)).findViewById(R.id.list)) != null && list.getChildCount() > 0);
        Intent asked;
        do {
            // Each call takes the next started service off the application's queue, so any starts
            // of other services are skipped until the ad service's intent turns up.
            asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!asked.getComponent().getClassName().equals(LoadAdIntentService.class.getName()));
        return asked;
    }

    private static void run(Intent asked) {
        // Creates the service and handles the intent on the test thread, so the ad is loaded when
        // this call returns.
        Robolectric.buildIntentService(LoadAdIntentService.class, asked).create().handleIntent();
        // Drains the main looper so that anything the service posted back reaches the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the main screen's first list page and runs the ad service it asks for. */
    private void listWithAd() throws Exception {
        run(adAsked());
    }

    private String adTitleAt(int position) {
        list.scrollToPosition(position);
        // Idling after the scroll lets the list lay out and bind the row at that position before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        TextView title = row.findViewById(R.id.native_ad_title);
        // The ad row is expected to hold exactly one view in its ad choices container.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.ad_choices_container)).getChildCount());
        assertTrue(title.getWidth() > 0);
        // The ad row must be laid out with a titled, non-zero width and be shorter than the whole
        // window.
        assertTrue(row.getHeight() < row.getRootView().getHeight());
        return title.getText().toString();
    }

    @Test
    public void listPageShowsTheServicesAdInItsSlot() throws Exception {
        listWithAd();
        assertEquals("Placeholder ad", adTitleAt(8));
        // After a full rebind, the same slot must still show the same ad.
        list.getAdapter().notifyDataSetChanged();
        assertEquals("Placeholder ad", adTitleAt(8));
    }

    @Test
    public void nextPageReusesTheAdInItsSecondToLastSlot() throws Exception {
        listWithAd();
        // A scroll far past the end makes the list load its next page, which the wait below
        // detects once there are more than eleven items.
        list.scrollBy(0, 20000);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 11);
        assertEquals("Placeholder ad", adTitleAt(18));
    }

    @Test
    public void pullWhileTheAdLoadsEmptiesTheListAndDropsTheAd() throws Exception {
        // Only takes the intent without running it, so the ad answer arrives after the pull below.
        final Intent asked = adAsked();
        // The lambda returns null because withServerDown takes a block that returns a value.
        TestApp.withServerDown(() -> {
            MainScreenTest.pull(list);
            list.scrollBy(0, 2000);
            run(asked);
            TestApp.answered();
            // With the refresh failing, the late ad must not come back either, so the adapter and
            // the laid-out rows are both empty.
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(0, list.getChildCount());
            return null;
        });
    }
}
