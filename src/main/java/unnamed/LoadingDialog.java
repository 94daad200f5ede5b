package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * A small modal progress dialog. Several callers show one and never dismiss it, so showLoading()
 * closes it by itself after a short wait.
 */
public class LoadingDialog {
    public static final long AUTO_DISMISS_MS = 1500;

    private final Activity activity;
    private Dialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading() {
        // Showing a dialog on a finishing activity can fail, so nothing is shown.
        if (activity.isFinishing()) {
            return;
        }
        // One dialog per instance, reused on later calls.
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setCancelable(false);
            dialog.setContentView(new ProgressBar(activity));
        }
        dialog.show();
        // Each call restarts the 1500 ms timer, so the dialog closes 1.5 s after the last call.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::dismiss, AUTO_DISMISS_MS);
    }

    public void dismiss() {
        // Cancels any pending auto-close; may be called when nothing is showing.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
