/*
 * Logging contract with one method for each level, a generic log(level, tag, msg), and isLoggable
 * for checking a level against a tag before logging.
 */
package unnamed;

public interface Logger {
    void log(int level, String tag, String msg);

    void debug(String tag, String msg);

    void debug(String tag, String msg, Throwable t);

    boolean isLoggable(String tag, int level);

    void verbose(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void warn(String tag, String msg, Throwable t);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable t);
}
