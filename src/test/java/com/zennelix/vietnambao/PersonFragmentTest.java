/*
 * Hosts the settings fragment in a bare activity and checks what its rows open and how the
 * night-mode switch behaves. Clicks go through a helper that runs the main looper after each one
 * and returns the activity the click started. The night-mode test counts events of one type posted
 * on the default EventBus, to show that a toggle posts once and that re-reading the stored value
 * posts nothing.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennelix.vietnambao.bookmark.BookmarkActivity;
import com.zennelix.vietnambao.menu.person.PersonFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ErrorMessage;
import unnamed.SettingConfigStore;

@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {
    private AppCompatActivity activity;
    private View view;
    /**
     * The number of ErrorMessage events received since this test registered on the bus.
     */
    private int posted;

    @Subscribe
    public void onSettingsChanged(ErrorMessage event) {
        posted++;
    }

    private void host() {
        // A plain AppCompatActivity holds the fragment so nothing but the fragment adds views.
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        PersonFragment fragment = new PersonFragment();
        // commitNow attaches the fragment synchronously, so its view exists on return.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        view = fragment.getView();
    }

    // Clicks a view and returns the activity it starts (ButterKnife's listeners take one click per frame).
    private Intent click(int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsFragmentOpensWhatItsRowsOffer() {
        host();
        // Hosted as a fragment, the view carries no toolbar of its own.
        assertNull(view.findViewById(R.id.toolbar));
        ViewGroup rows = (ViewGroup) view.findViewById(R.id.btnBookmark).getParent();
        // Every row beside the bookmark button either reacts to clicks or holds the switch or the
        // version label.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            assertTrue(row.hasOnClickListeners() || row.findViewById(R.id.swNightMode) != null || row.findViewById(R.id.tvVersion) != null);
        }
        assertEquals("1.2.4", ((TextView) view.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(BookmarkActivity.class.getName(), click(R.id.btnBookmark).getComponent().getClassName());
        assertEquals("https://www.facebook.com/100000000000000", click(R.id.btnFanpage).getDataString());
        // Share and feedback start a chooser, and the real intent sits in its EXTRA_INTENT.
        Intent share = click(R.id.btnShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("#vietnambao"));
        Intent mail = click(R.id.btnFeedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void nightModeSwitchStartsFromStoreThenSavesAndTellsTheScreens() {
        host();
        SwitchCompat sw = view.findViewById(R.id.swNightMode);
        // Registering after host() means the switch's first value, set on creation, is not
        // counted.
        EventBus.getDefault().register(this);
        boolean night = sw.isChecked();
        // A click flips the switch, stores the new value and posts exactly one event.
        sw.performClick();
        assertEquals(!night, SettingConfigStore.getInstance(activity).getSettingConfigs().isNightMode);
        assertEquals(1, posted);
        // A new fragment reads the stored value, shows it, and posts nothing more, so the count
        // stays at 1.
        host();
        sw = view.findViewById(R.id.swNightMode);
        assertEquals(!night, sw.isChecked());
        assertEquals(1, posted);
    }
}
