package unnamed;

import android.app.Activity;
import android.content.Context;

/** Converts dp to pixels and gives the side of the screen's largest square. */
public class DensityUtil {
    public static int dpToPx(Context context, float dp) {
        // Rounded to the nearest pixel, e.g. 56 dp at density 2.75 is 154 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The screen's width in pixels; callers use it as the side of a square. */
    public static int getScreenSize(Activity activity) {
        // Width follows orientation, so in landscape this is the long side.
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
