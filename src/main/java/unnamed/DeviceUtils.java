/*
 * Device helpers that convert dp and sp values to pixels using the system display metrics. They
 * also detect MIUI by reading the system build.prop file once into a cached Properties object,
 * with a lock guarding that first read.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class DeviceUtils {

    private static final Object lock = new Object();
    private static final File buildPropFile = new File(Environment.getRootDirectory(), "build.prop");

    private static Properties buildProperties;

    public static int dipToPx(int dip) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // The cast truncates toward zero; for example, 10 dip at density 1.5 gives 15 pixels, and
        // 3 dip at 1.5 gives 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics);
    }

    public static boolean isMiui() {
        // MIUI builds declare their UI version in build.prop
        return DeviceUtils.loadBuildProperties().containsKey("ro.miui.ui.version.name");
    }

    public static int spToPx(int sp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics);
    }

    /**
     * Loads the file lazily, at most once per process, under the lock. If reading fails, the empty
     * or partly filled Properties object is still cached, so the file is not read again.
     */
    private static Properties loadBuildProperties() {
        synchronized (lock) {
            if (buildProperties == null) {
                buildProperties = new Properties();

                // Declared outside the try so the finally block can close it even when load
                // throws.
                FileInputStream stream = null;
                try {
                    stream = new FileInputStream(buildPropFile);
                    buildProperties.load(stream);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return buildProperties;
    }
}
