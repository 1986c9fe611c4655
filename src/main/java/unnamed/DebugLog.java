/*
 * CommonUtils checks isDebug() before printing the stack traces of parse and number-format
 * failures, so those failures pass silently and its fallback values are returned. Each overload
 * takes a tag and a message, some also a Throwable, under the same method names as
 * android.util.Log.
 */
package unnamed;

/**
 * Debug log helper. Logging is disabled: isDebug() always returns false and every log method does nothing.
 */
public class DebugLog {

	public static boolean isDebug() {
		return false;
	}

	public static void d(String tag, String msg) {
	}

	public static void i(String tag, String msg) {
	}

	public static void e(String tag, String msg) {
	}

	public static void e(String tag, String msg, Throwable ex) {
	}

	public static void w(String tag, String msg) {
	}

	public static void wtf(String tag, String msg) {
	}

	public static void wtf(String tag, String msg, Throwable ex) {
	}

	public static void v(String tag, String msg) {
	}

	public static void i(String tag, String msg, Throwable ex) {
	}

	public static void v(String tag, String msg, Throwable ex) {
	}

	public static void w(String tag, String msg, Throwable ex) {
	}

	public static void d(String tag, String msg, Throwable ex) {
	}
}
