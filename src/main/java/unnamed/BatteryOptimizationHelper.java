/*
 * Decides whether to ask for a battery-optimization exemption and builds the dialog that asks.
 * isBatteryOptimizationAvailable says whether asking applies. getBatteryOptimizationDialog builds
 * the dialog and makes no API-level check of its own.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

public class BatteryOptimizationHelper {

    public interface OnAcceptedListener {
        void onBatteryOptimizationAccepted();
    }

    public interface OnCanceledListener {
        void onBatteryOptimizationCanceled();
    }

    /**
     * True from Android 6.0 while the app is still subject to battery optimization.
     */
    public static boolean isBatteryOptimizationAvailable(Context context) {
        // isIgnoringBatteryOptimizations exists only from API 23, and older releases have no such
        // optimization to be exempted from.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return !powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Returns null when no settings screen handles the request.
     */
    public static BatteryOptimizationDialog getBatteryOptimizationDialog(Context context, OnAcceptedListener onAcceptedListener, OnCanceledListener onCanceledListener) {
        // The package: URI aims the request at this app. When no settings activity matches it, the
        // caller gets null and has nothing to show.
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.getPackageName()));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return new BatteryOptimizationDialog(context, intent, onAcceptedListener, onCanceledListener);
    }
}
