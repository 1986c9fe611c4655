/*
 * Wraps the Application's activity lifecycle callbacks so that a caller can subclass a listener
 * and override only the events it needs. The constructor resolves the application context and
 * creates the registry only on API 14 or later. On older devices the registry stays null, so
 * register returns false and release does nothing. Each registered listener is wrapped in a
 * platform callback, which the registry both hands to the Application and remembers, so that
 * release can unregister every one of them.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class ActivityLifecycleTracker {
    private final Application application;
    private LifecycleCallbacksRegistry callbacks;

    public ActivityLifecycleTracker(Context context) {
        // The application context is cast so the tracker holds the process-wide Application rather
        // than a short-lived Activity; a context whose application context is not an Application
        // makes this cast throw ClassCastException.
        application = (Application) context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            callbacks = new LifecycleCallbacksRegistry(application);
        }
    }

    /**
     * Unregisters every callback added through register. The registry's set is not cleared, so a
     * second call unregisters the same callbacks again.
     */
    public void release() {
        if (callbacks != null) {
            callbacks.unregisterAll();
        }
    }

    /**
     * Returns true only when the registry exists and accepted the listener. Registering the same
     * listener twice adds two separate callbacks, so each event then reaches it twice.
     */
    public boolean register(ActivityLifecycleListener listener) {
        return (callbacks != null) && callbacks.register(listener);
    }

    /**
     * Abstract but with no abstract methods, and every default body is empty, so subclasses
     * override only the events they care about.
     */
    public abstract static class ActivityLifecycleListener {
        public void activityCreated(Activity activity, Bundle bundle) {
        }

        public void activityDestroyed(Activity activity) {
        }

        public void activityPaused(Activity activity) {
        }

        public void activityResumed(Activity activity) {
        }

        public void activitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        public void activityStarted(Activity activity) {
        }

        public void activityStopped(Activity activity) {
        }
    }

    static class LifecycleCallbacksRegistry {
        private final Application application;
        /**
         * Keeps a reference to each anonymous wrapper given to the Application, because
         * unregisterAll has no other way to reach them.
         */
        private final Set<android.app.Application.ActivityLifecycleCallbacks> registeredCallbacks = new HashSet<>();

        LifecycleCallbacksRegistry(Application application) {
            this.application = application;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private void unregisterAll() {
            for (android.app.Application.ActivityLifecycleCallbacks callbacks : registeredCallbacks) {
                application.unregisterActivityLifecycleCallbacks(callbacks);
            }
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean register(final ActivityLifecycleListener listener) {
            if (application != null) {
                // Each platform callback forwards its event and arguments unchanged to the
                // matching listener method.
                android.app.Application.ActivityLifecycleCallbacks callbacks = new android.app.Application.ActivityLifecycleCallbacks() {

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        listener.activityCreated(activity, savedInstanceState);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        listener.activityStarted(activity);
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        listener.activityResumed(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        listener.activityPaused(activity);
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        listener.activityStopped(activity);
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        listener.activitySaveInstanceState(activity, outState);
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        listener.activityDestroyed(activity);
                    }

                };
                application.registerActivityLifecycleCallbacks(callbacks);
                // Recorded only after the Application has accepted the callback, so unregisterAll
                // never removes a callback that was never added.
                registeredCallbacks.add(callbacks);
                return true;
            }
            // Reached only when the stored application is null, which happens only if
            // getApplicationContext returned null in the tracker's constructor.
            return false;
        }
    }
}
