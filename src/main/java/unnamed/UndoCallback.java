package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** Hands the rebuilt undo base, result bitmap and its canvas back to the splash screen. */
public interface UndoCallback {
    /**
     * result is the new shown bitmap, and canvas draws onto it. base is the rebuilt undo base.
     */
    void onUndo(Bitmap base, Bitmap result, Canvas canvas);
}
