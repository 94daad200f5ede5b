package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.melbera.pictures.editior.pro.ColorSplash.splashmodule.activity.ColorSplash_SplashActivity;

import java.util.ArrayList;

/**
 * Undoes the splash screen's last stroke: strokes older than the last ten are baked into a new
 * base (and stop being undoable), the last stroke is dropped and the rest are replayed onto a
 * copy of that base, which then becomes the shown result.
 */
public class UndoTask extends AsyncTask<Void, Void, Bitmap> {
    private final UndoCallback callback;
    private final ArrayList<StrokeRecord> strokes;
    private final ImageView imageView;
    private final ColorSplash_SplashActivity activity;
    private Bitmap base;

    public UndoTask(UndoCallback callback, Bitmap undoBitmap, ArrayList<StrokeRecord> strokes, int undoOffset,
                    Bitmap resultBitmap, ColorSplash_SplashActivity.FilterAdapter adapter, Canvas canvas,
                    ImageView imageView, ColorSplash_SplashActivity activity) {
        this.callback = callback;
        this.strokes = strokes;
        this.imageView = imageView;
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        // A null from createUndoBitmap aborts the undo and leaves the strokes and base unchanged.
        base = activity.createUndoBitmap();
        if (base == null) {
            return null;
        }
        // The first undoOffset strokes are now part of the new base, so they are dropped and the
        // offset is reset to 0.
        strokes.subList(0, activity.undoOffset).clear();
        activity.baseBitmap = base;
        activity.undoOffset = 0;
        // At least one stroke must remain after the baked ones, or this throws.
        strokes.remove(strokes.size() - 1);
        // A mutable copy, so the base stays untouched for the next undo.
        Bitmap result = base.copy(base.getConfig(), true);
        // Replays every remaining stroke, from index 0, onto the copy.
        return activity.redrawStrokes(result, 0, strokes.size());
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (result == null) {
            return;
        }
        callback.onUndo(base, result, new Canvas(result));
        imageView.setImageBitmap(result);
        // Rebuilds the options menu now that the stroke count has changed.
        activity.invalidateOptionsMenu();
    }
}
