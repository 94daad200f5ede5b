package unnamed;

import android.graphics.Bitmap;

/** A frame handed to the editor by another screen: its height / width ratio and its image. */
public class PendingFrame {
    /**
     * Height divided by width, as in PhotoRatio, so 1 is square.
     */
    public float ratio;
    public Bitmap bitmap;
}
