/*
 * Turns a past timestamp, in seconds or milliseconds, into a Vietnamese phrase for how long ago it
 * was, choosing by elapsed time between a relative count and a date-and-clock-time form.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;

public class TimeAgoFormatter {

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    public static String getTimeAgo(long time, Context ctx) {

        // timestamps given in seconds are converted to milliseconds
        if (time < 1000000000000L) {
            time = time * 1000;
        }

        long now = Calendar.getInstance().getTimeInMillis();
        // Returns null for times in the future or at or before zero, so callers must handle null.
        if (time > now || time <= 0) {
            return null;
        }

        String timeAgo = "";

        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            timeAgo = "vừa xong";
        } else if (diff < 2 * MINUTE_MILLIS) {
            timeAgo = "1 phút trước";
        } else if (diff < 50 * MINUTE_MILLIS) {
            // Whole minutes by integer division: 49 minutes 59 seconds gives 49.
            timeAgo = diff / MINUTE_MILLIS + " phút trước";
        } else if (diff < 90 * MINUTE_MILLIS) {
            timeAgo = "1 giờ trước";
        } else if (diff < 24 * HOUR_MILLIS) {
            // Whole hours, truncated: 90 minutes gives 1, and 5 hours 40 minutes gives 5.
            timeAgo = diff / HOUR_MILLIS + " giờ trước";
        } else if (diff < 48 * HOUR_MILLIS) {
            // Chosen by 24 to 48 hours elapsed, not by calendar day, then shows the clock time of
            // the timestamp.
            final Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            String format = "hôm qua lúc %s:%02d";
            timeAgo = String.format(format, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        } else {
            final Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            Calendar today = Calendar.getInstance();
            // The year is printed only when it differs from the current year; Calendar.MONTH is
            // zero-based, hence the plus one.
            if (today.get(Calendar.YEAR) != c.get(Calendar.YEAR)) {
                timeAgo = String.format("%s tháng %s %s lúc %s:%02d",
                        c.get(Calendar.DAY_OF_MONTH),
                        c.get(Calendar.MONTH) + 1,
                        c.get(Calendar.YEAR),
                        c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
            } else {
                String format = "%s tháng %s lúc %s:%02d";
                timeAgo = String.format(format, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
            }
        }

        return timeAgo;
    }

}
