/*
 * Sends a named event to Firebase Analytics with no parameters, unless TraceLog reports debug
 * mode.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {
	public static void logEvent(Context context, String event) {
		if (!TraceLog.isDebug()) {
			FirebaseAnalytics.getInstance(context).logEvent(event, null);
		}
	}
}
