/*
 * Starts the app as the launcher does, from the package's launch intent, and checks that this is
 * the splash with its background and try-again views and that after its fetch it opens
 * MainActivity.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zennelix.vietnambao.main.ui.MainActivity;
import com.zennelix.vietnambao.main.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void launcherFetchesSitesThenOpensMain() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zennelix.vietnambao");
        // The class comes from the launch intent rather than being named, so the cast proves the
        // launcher entry is SplashActivity.
        final SplashActivity splash = (SplashActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertNotNull(splash.findViewById(R.id.ivBG));
        assertNotNull(splash.findViewById(R.id.btnTryAgain));
        // A second of main-looper time lets the splash's delayed steps run; the fetch then answers
        // on a network thread, hence the poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        final Intent[] next = new Intent[1];
        TestApp.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
