package unnamed;

import android.graphics.Bitmap;

/** Bitmap sizing. */
public class BitmapUtil {
    /** Scales the bitmap, keeping its proportions, so that its shorter side is {@code size} pixels. */
    public static Bitmap resize(Bitmap bitmap, int size, boolean filter) {
        // e.g. 800x600 with size 300: scale 0.5, giving 400x300. Each side is at least 1 pixel.
        float scale = (float) size / Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), filter);
    }
}
