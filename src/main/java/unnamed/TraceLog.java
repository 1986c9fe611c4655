/*
 * AnalyticsHelper forwards Firebase events only when isDebug() is false, so every event is sent.
 * Trace calls can stay in place at call sites; Java still evaluates their arguments, but nothing
 * is written.
 */
package unnamed;

/**
 * Trace log helper. Tracing is disabled: isDebug() always returns false and every log method does nothing.
 */
public class TraceLog {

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
