/*
 * Shows a fixed English warning with Exit and Cancel, which call releaseAndFinish and
 * onExitCancel; each show() builds a new dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/** Asks before leaving a screen whose unsaved work would be lost. */
public class ExitDialog {
    public interface ExitListener {
        void releaseAndFinish();

        void onExitCancel();
    }

    private final Activity activity;
    private final ExitListener listener;

    public ExitDialog(Activity activity, ExitListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Closing the dialog by back press or an outside tap presses no button, so neither listener
     * method runs.
     */
    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage("Exit? Your unsaved work will be lost.")
                .setPositiveButton("Exit", (dialog, which) -> listener.releaseAndFinish())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onExitCancel())
                .show();
    }
}
