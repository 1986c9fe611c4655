package unnamed;

/**
 * The app's listener for the lifecycle of its activities; it reacts to none of the events yet.
 */
public class ActivityCallbacks extends ActivityLifecycleTracker.ActivityLifecycleListener {
}
