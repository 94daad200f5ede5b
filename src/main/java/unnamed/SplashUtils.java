package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

/** Flags and bitmap helpers shared by the colour-splash screens. */
public class SplashUtils {
    public static boolean autoSave;
    public static int debugValue;
    public static boolean activityRestarted;
    public static boolean allPhotosOpened;
    /** The bitmap whose colours the splash brush reveals; null means the loaded photo itself. */
    public static Bitmap sharedBitmap;

    public static int dpToPx(int dp) {
        // Uses the system display metrics, not an activity's. For example, 8 dp at density 2.75
        // gives 22 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** A copy of the bitmap with each channel multiplied by the colour's, so shading is kept. */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // The alpha byte is masked off. For example, 0xFF80FF00 scales red by 0x80/0xFF (about
        // half), keeps green and zeroes blue.
        paint.setColorFilter(new LightingColorFilter(color & 0xFFFFFF, 0));
        new Canvas(tinted).drawBitmap(bitmap, 0, 0, paint);
        return tinted;
    }
}
