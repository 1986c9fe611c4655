/*
 * A two-button dialog that is built once in the constructor and shown on demand. Its constructor
 * is package-private, and BatteryOptimizationHelper creates it only after checking that the
 * settings intent resolves.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Asks the user to let the app run in the background. Accepting opens the system screen that
 * exempts the app from battery optimization.
 */
public class BatteryOptimizationDialog {
    private final AlertDialog dialog;

    BatteryOptimizationDialog(final Context context, final Intent intent,
                              final BatteryOptimizationHelper.OnAcceptedListener onAcceptedListener,
                              final BatteryOptimizationHelper.OnCanceledListener onCanceledListener) {
        // The dialog is not cancelable, so back and outside taps do nothing. It closes only
        // through one of the two buttons, and each button calls its listener, so both listeners
        // must be non-null.
        dialog = new AlertDialog.Builder(context)
                .setTitle("Chạy nền")
                .setMessage("Cho phép ứng dụng bỏ qua tối ưu hoá pin để nhận tin mới kịp thời?")
                .setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The settings screen starts before the listener hears of acceptance; what
                        // the user then chooses there is not reported back here.
                        context.startActivity(intent);
                        onAcceptedListener.onBatteryOptimizationAccepted();
                    }
                })
                .setNegativeButton("Để sau", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onCanceledListener.onBatteryOptimizationCanceled();
                    }
                })
                .setCancelable(false)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
