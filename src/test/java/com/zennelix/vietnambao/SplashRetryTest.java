/*
 * Starts SplashActivity with the news API replacement stopped or running and checks how it
 * recovers. start() sets up the splash and advances the main looper a second so its fetch begins;
 * opensMain polls until MainActivity is started. In the second test the first open, with the
 * server up, stores the sites the later open relies on when its fetch fails.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zennelix.vietnambao.database.DBHelpers;
import com.zennelix.vietnambao.main.ui.MainActivity;
import com.zennelix.vietnambao.main.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash when the site list can't be fetched: the cache, or the try-again button. */
@RunWith(RobolectricTestRunner.class)
public class SplashRetryTest {
    private static SplashActivity start() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // One second of looper time lets the splash's delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    private static void opensMain(final SplashActivity splash) throws Exception {
        final Intent[] next = new Intent[1];
        // Polls because the fetch answers on a network thread, not on the looper.
        TestApp.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void withoutCacheShowsTryAgainWhichRetries() throws Exception {
        final SplashActivity[] splash = new SplashActivity[1];
        TestApp.withServerDown(() -> {
            splash[0] = start();
            View tryAgain = splash[0].findViewById(R.id.btnTryAgain);
            TestApp.waitFor(() -> tryAgain.getVisibility() == View.VISIBLE);
            return null;
        });
        // Clicked after withServerDown has restarted the server, so the retry fetch succeeds and
        // the splash moves on.
        splash[0].findViewById(R.id.btnTryAgain).performClick();
        opensMain(splash[0]);
        // The retry stores the four sites the server lists.
        assertEquals(4, DBHelpers.getAppDatabase(splash[0]).daoWebsite().getAll().size());
    }

    @Test
    public void withCachedSitesOpensMainWhenFetchFails() throws Exception {
        opensMain(start());
        TestApp.withServerDown(() -> {
            opensMain(start());
            return null;
        });
    }
}
