package unnamed;

/** A grid chosen in a picker, waiting for the editor: GridLayoutBuilder's family and variant, and an optional background. */
public class PendingGrid {
    public int region;
    public int layoutIndex;
    /**
     * Can be null. It is copied from PageItem.url, which stays null until a background is chosen.
     */
    public String backgroundPath;
}
