package unnamed;

import android.app.Activity;

public class ActivityHelper {

    /**
     * Registers the callbacks on the application.
     */
    public static void init(Activity activity, ActivityLifecycleTracker.ActivityLifecycleListener callbacks) {
        new ActivityLifecycleTracker(activity).register(callbacks);
    }
}
