/*
 * Reads the display metrics of the context's resources: screen width and height in pixels, and dp
 * converted to pixels, e.g. 16 dp at density 2.0 gives 32.0.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dpToPixels(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
