/*
 * Checks that a listener registered on ActivityLifecycleTracker hears each lifecycle callback of
 * an activity in the order it happens, and hears nothing once the tracker is released. Recorder
 * turns each callback into one word in the shared events list, and the test compares that list's
 * toString with the expected sequence.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActivityLifecycleTracker;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {
    /**
     * Written by every Recorder of this test object and read back through toString, so both the
     * order and the count of entries are asserted.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * An inner class rather than a static one, so that each callback can append to the enclosing
     * test's events list.
     */
    private class Recorder extends ActivityLifecycleTracker.ActivityLifecycleListener {
        @Override
        public void activityCreated(Activity activity, Bundle bundle) {
            events.add("created");
        }

        @Override
        public void activityStarted(Activity activity) {
            events.add("started");
        }

        @Override
        public void activityResumed(Activity activity) {
            events.add("resumed");
        }

        @Override
        public void activityPaused(Activity activity) {
            events.add("paused");
        }

        @Override
        public void activityStopped(Activity activity) {
            events.add("stopped");
        }

        @Override
        public void activitySaveInstanceState(Activity activity, Bundle bundle) {
            events.add("saved");
        }

        @Override
        public void activityDestroyed(Activity activity) {
            events.add("destroyed");
        }
    }

    @Test
    public void listenersHearEveryActivityUntilReleased() {
        // Built on the Robolectric application object, so the tracker is expected to see the
        // activities the test builds below.
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker(RuntimeEnvironment.getApplication());
        assertTrue(tracker.register(new Recorder()));
        // setup drives the activity through create, start and resume, which yields the first three
        // words.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Runs the rest of the lifecycle in this order, with the state saved after stop, so the
        // expected string ends with paused, stopped, saved and destroyed.
        activity.pause().stop().saveInstanceState(new Bundle()).destroy();
        assertEquals("[created, started, resumed, paused, stopped, saved, destroyed]", events.toString());

        // After release, a second activity's full setup must add nothing, so the size stays at the
        // seven entries from the first activity.
        tracker.release();
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(7, events.size());
    }
}
