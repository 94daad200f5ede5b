/*
 * Shows a dialog with one text field. OK turns non-blank text into a black, single-line bitmap
 * through render and hands it to the callback with an ItemInfo holding the same text and colour.
 * Cancel, or OK with blank text, calls nothing. render is static and can be used alone.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.EditText;

import com.melbera.pictures.editior.pro.R;

/** A dialog asking for a text; OK renders it into a bitmap for a text layer. */
public class TextEditor {
    public interface Callback {
        void onTextCreated(Bitmap textBitmap, ItemInfo info);
    }

    public static final float TEXT_SIZE = 96f;
    private final Activity activity;
    private final Callback callback;

    public TextEditor(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show() {
        final EditText input = new EditText(activity);
        // A fixed view id, so the field can be found by id.
        input.setId(R.id.etLayerText);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.editor_add_text)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    String text = input.getText().toString();
                    // Whitespace-only input is dropped, but non-blank text is passed on untrimmed.
                    if (text.trim().length() > 0) {
                        callback.onTextCreated(render(text, Color.BLACK), new ItemInfo(text, Color.BLACK));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** One line of text on a transparent bitmap just large enough to hold it. */
    public static Bitmap render(String text, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TEXT_SIZE);
        paint.setColor(color);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The measured advance is rounded up, plus one pixel, so the last glyph is not clipped.
        int width = (int) Math.ceil(paint.measureText(text)) + 1;
        // ascent is negative, so for example ascent -89.1 and descent 23.4 give a height of
        // ceil(112.5) = 113.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Drawing at y = -ascent (89.1 in that example) puts the tallest glyph tops at row 0.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
