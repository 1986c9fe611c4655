package unnamed;

import android.app.Activity;

public class ActivityHelper {
    private static ActivityLifecycleTracker tracker;

    /**
     * Registers the callbacks on the application. A later call replaces the earlier callbacks, so
     * events are not reported twice.
     */
    public static void init(Activity activity, ActivityLifecycleTracker.ActivityLifecycleListener callbacks) {
        if (tracker != null) {
            tracker.release();
        }
        tracker = new ActivityLifecycleTracker(activity);
        tracker.register(callbacks);
    }
}
