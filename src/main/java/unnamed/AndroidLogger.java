/*
 * Implements Logger on top of android.util.Log, filtering by a minimum level kept in the instance
 * (INFO by default) instead of by the platform's per-tag settings. Each two-argument method
 * delegates to its three-argument form with a null throwable, and that form checks isLoggable
 * before printing.
 */
package unnamed;

import android.util.Log;

public class AndroidLogger implements Logger {
    private int minLevel;

    public AndroidLogger() {
        this.minLevel = Log.INFO;
    }

    public AndroidLogger(int minLevel) {
        this.minLevel = minLevel;
    }

    @Override
    public void log(int level, String tag, String msg) {
        logIfEnabled(level, tag, msg, false);
    }

    /**
     * With override true the level check is skipped, so the message prints whatever minLevel is.
     */
    public void logIfEnabled(int level, String tag, String msg, boolean override) {
        if (override || isLoggable(tag, level)) {
            Log.println(level, tag, msg);
        }
    }

    @Override
    public void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    @Override
    public void debug(String tag, String msg, Throwable t) {
        if (isLoggable(tag, Log.DEBUG)) {
                Log.d(tag, msg, t);
        }
    }

    @Override
    public boolean isLoggable(String tag, int level) {
        // Compares against the numeric order of the Log constants, and the tag plays no part. With
        // the default INFO, warn and error messages pass while debug and verbose ones are dropped.
        return this.minLevel <= level;
    }

    @Override
    public void verbose(String tag, String msg) {
        verbose(tag, msg, null);
    }

    public void verbose(String tag, String msg, Throwable t) {
        if (isLoggable(tag, Log.VERBOSE)) {
                Log.v(tag, msg, t);
        }
    }

    @Override
    public void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public void info(String tag, String msg, Throwable t) {
        if (isLoggable(tag, Log.INFO)) {
                Log.i(tag, msg, t);
        }
    }

    @Override
    public void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    @Override
    public void warn(String tag, String msg, Throwable t) {
        if (isLoggable(tag, Log.WARN)) {
                Log.w(tag, msg, t);
        }
    }

    @Override
    public void error(String tag, String msg) {
        error(tag, msg, null);
    }

    @Override
    public void error(String tag, String msg, Throwable t) {
        if (isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg, t);
        }
    }
}
