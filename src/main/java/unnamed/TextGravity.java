package unnamed;

import android.view.Gravity;

/** How SelectionDialog lines up its items. */
public enum TextGravity {
    /**
     * Gravity.CENTER centres text both horizontally and vertically.
     */
    CENTER(Gravity.CENTER);

    public final int gravity;

    TextGravity(int gravity) {
        this.gravity = gravity;
    }
}
