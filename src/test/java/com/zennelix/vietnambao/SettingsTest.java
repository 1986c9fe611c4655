/*
 * Covers PersonActivity, the settings screen. The first test toggles night mode and notifications,
 * checks the stored SettingConfig and the root background, and clicks each link button to read the
 * intent it starts. The second walks from the splash into MainActivity and opens the settings
 * screen from there. It then flips the large-rows switch and expects the main list, once resumed,
 * to rebind with large view holders.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.zennelix.vietnambao.article.adapter.ArticleViewAdapter;
import com.zennelix.vietnambao.bookmark.BookmarkActivity;
import com.zennelix.vietnambao.main.ui.MainActivity;
import com.zennelix.vietnambao.main.ui.SplashActivity;
import com.zennelix.vietnambao.menu.person.PersonActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.SettingConfig;
import unnamed.SettingConfigStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Clicks the view, runs what the click posted on the main looper, and returns the next started
     * activity, or null if none.
     */
    private Intent click(PersonActivity person, int id) {
        person.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(person).getNextStartedActivity();
    }

    @Test
    public void switchesSaveAndLinksOpen() throws Exception {
        PersonActivity person = Robolectric.setupActivity(PersonActivity.class);
        // The version label shows the app's version name.
        assertEquals("1.2.4", ((TextView) person.findViewById(R.id.tvVersion)).getText().toString());
        click(person, R.id.swNightMode);
        click(person, R.id.swNoti);
        SettingConfig saved = SettingConfigStore.getInstance(person).getSettingConfigs();
        assertTrue(saved.isNightMode);
        assertFalse(saved.isNoti);
        // Night mode turns the root background gray right away.
        assertEquals(person.getResources().getColor(R.color.gray), ((ColorDrawable) person.findViewById(R.id.root).getBackground()).getColor());
        assertEquals("https://www.facebook.com/100000000000000", click(person, R.id.btnFanpage).getDataString());
        // Share and feedback go through choosers, so the wrapped EXTRA_INTENT carries the send
        // action and the mail type.
        assertEquals(Intent.ACTION_SEND, click(person, R.id.btnShare).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        // Rating opens the store page for the app's package id.
        assertEquals("market://details?id=com.zennelix.vietnambao", click(person, R.id.btnRate).getDataString());
        assertEquals("message/rfc822", click(person, R.id.btnFeedback).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        assertEquals(BookmarkActivity.class.getName(), click(person, R.id.btnBookmark).getComponent().getClassName());
    }

    @Test
    public void largeRowsSwitchIsInvertedAndAppliesOnReturnToMain() throws Exception {
        // MainActivity is reached the way the app reaches it, from the intent the splash starts,
        // so it gets whatever extras the splash adds.
        final SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        final Intent[] next = new Intent[1];
        TestApp.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        final RecyclerView[] list = new RecyclerView[1];
        // The list sits inside a ViewPager page and fills only after its request answers, so the
        // test polls until both the view and a row exist; the array lets the lambda keep the view.
        TestApp.waitFor(() -> (list[0] = ((ViewPager) main.get().findViewById(R.id.viewpager_content_id)).findViewById(R.id.list)) != null && list[0].getChildCount() > 0);
        main.get().findViewById(R.id.ivPerson).performClick();
        // The main screen is paused and stopped as if the settings screen covered it, so
        // restart().resume() later replays the return.
        main.pause().stop();
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        SwitchCompat large = person.findViewById(R.id.swLargeViewMode);
        // The switch starts off; checking it stores isSmallType as false, the inverse of the
        // switch.
        assertFalse(large.isChecked());
        large.performClick();
        assertFalse(SettingConfigStore.getInstance(person).getSettingConfigs().isSmallType);
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After resuming, the first row's holder is the large type, so the setting is picked up on
        // return without recreating the activity.
        assertTrue(list[0].getChildViewHolder(list[0].getChildAt(0)) instanceof ArticleViewAdapter.ViewHolderLarge);
    }
}
