package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Traces the lifecycle of every activity of the app.
 */
public class ActivityCallbacks extends ActivityLifecycleTracker.ActivityLifecycleListener {
    private static final String TAG = ActivityCallbacks.class.getSimpleName();

    @Override
    public void activityCreated(Activity activity, Bundle bundle) {
        TraceLog.d(TAG, "created " + activity.getClass().getSimpleName());
    }

    @Override
    public void activityResumed(Activity activity) {
        TraceLog.d(TAG, "resumed " + activity.getClass().getSimpleName());
    }

    @Override
    public void activityPaused(Activity activity) {
        TraceLog.d(TAG, "paused " + activity.getClass().getSimpleName());
    }

    @Override
    public void activityDestroyed(Activity activity) {
        TraceLog.d(TAG, "destroyed " + activity.getClass().getSimpleName());
    }
}
