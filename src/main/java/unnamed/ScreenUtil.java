/*
 * Holds one eagerly created, process-wide instance whose public fields any screen may read or
 * overwrite, with no locking. It also measures the status bar height and the screen size in pixels
 * from the current activity's window and resources.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;

/**
 * The process-wide hand-over between screens: a picker writes its choice here and closes, and the
 * screen that opened it reads and clears the field when it resumes.
 */
public class ScreenUtil {
    private static final ScreenUtil INSTANCE = new ScreenUtil();

    public int topBarHeight;
    public PageItem selectedItem;
    public Uri pendingPhotoUri;
    public Uri pendingImageUri;
    public PendingFrame pendingFrame;
    public String pendingFrameSource;
    public PendingGrid pendingGrid;
    public String pendingStickerPath;

    public static ScreenUtil getInstance() {
        return INSTANCE;
    }

    public int measureStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // A visible frame that starts below 0 gives the status bar height directly.
        if (frame.top > 0) {
            return frame.top;
        }
        // Otherwise the system's status_bar_height dimension is used, and 0 when that resource
        // does not exist.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public int getScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        return activity.getResources().getDisplayMetrics();
    }
}
