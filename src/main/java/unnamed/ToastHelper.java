/*
 * Shows one toast at a time: each new call cancels the previous toast before showing its own,
 * placed by the given gravity.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastHelper {

    private static Toast mToast;

    public static void showSimpleToast(Context context, CharSequence message) {
        showSimpleToast(context, message, Toast.LENGTH_SHORT, Gravity.BOTTOM);
    }

    public static void showSimpleToast(Context context, CharSequence message, int duration, int gravity) {
        // A null Context returns early and leaves any earlier toast showing.
        if(context == null) {
            return;
        }

        if(mToast!= null) {
            mToast.cancel();
            mToast = null;
        }

        mToast = Toast.makeText(context, message, duration);
        if(gravity == Gravity.CENTER) {
            mToast.setGravity(gravity,0,0);
        }else{
            // Non-center gravities get a 64 dp vertical offset, negative for TOP and positive
            // otherwise.
            mToast.setGravity(gravity, 0,
                    gravity == Gravity.TOP ? -(int) ScreenUtils.dpToPixels(context,64) : (int) ScreenUtils.dpToPixels(context,64));
        }

        mToast.show();
    }
}
