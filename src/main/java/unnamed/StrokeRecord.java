package unnamed;

import android.graphics.Path;

/** One brush stroke in bitmap coordinates, kept so undo can replay the others. */
public class StrokeRecord {
    public Path path;
    /** 0 = colour, 1 = erase, 3 = custom colour. */
    public int mode;
    /** The custom colour, -1 for the other brushes. */
    public int color = -1;
    /**
     * The brush width in bitmap pixels, like the path.
     */
    public float width;
}
