/*
 * Shows a dialog with the leave-editor question and forwards Yes to onExit and No to onCancel;
 * each handle() call builds and shows a new dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.melbera.pictures.editior.pro.R;

/** Asks before leaving a screen: yes calls onExit, no calls onCancel. */
public class BackPressHandler {
    public interface Callback {
        void onExit();

        void onCancel();
    }

    private final Activity activity;
    private final Callback callback;

    public BackPressHandler(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Dismissing the dialog by back press or an outside tap presses no button, so neither callback
     * method runs.
     */
    public void handle() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.editor_leave_question)
                .setPositiveButton(android.R.string.yes, (d, which) -> callback.onExit())
                .setNegativeButton(android.R.string.no, (d, which) -> callback.onCancel())
                .show();
    }
}
