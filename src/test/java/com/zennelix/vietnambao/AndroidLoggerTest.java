/*
 * Sends one message at each level through AndroidLogger and reads back what ShadowLog captured
 * under the tag. Each entry appears as its priority number followed by its message. Verbose and
 * debug are expected to be dropped, whether they go through the level methods or through log.
 * logIfEnabled with true still writes at verbose.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.AndroidLogger;

@RunWith(RobolectricTestRunner.class)
public class AndroidLoggerTest {
    private List<String> logged(String tag) {
        List<String> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // type is the android.util.Log priority: 2 verbose, 3 debug, 4 info, 5 warn, 6 error,
            // 7 assert.
            list.add(item.type + " " + item.msg);
        }
        return list;
    }

    @Test
    public void dropsWhatIsBelowItsLevel() {
        AndroidLogger logger = new AndroidLogger();
        logger.verbose("app", "v");
        logger.debug("app", "d");
        logger.info("app", "i");
        logger.warn("app", "w");
        logger.error("app", "e");
        logger.log(Log.DEBUG, "app", "log d");
        logger.log(Log.ASSERT, "app", "log a");
        logger.logIfEnabled(Log.VERBOSE, "app", "forced", true);
        // Only info and above pass, including the assert sent through log; the forced verbose
        // entry shows up last as 2.
        assertEquals("[4 i, 5 w, 6 e, 7 log a, 2 forced]", logged("app").toString());
    }
}
