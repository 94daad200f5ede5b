package unnamed;

/** One page of the nice-grid pager: a layout family and variant for GridLayoutBuilder, and the chosen background. */
public class PageItem {
    public int region;
    public int layoutIndex;
    /**
     * This is null until a background is chosen. NiceGridLauncher passes it on as the grid's
     * background path.
     */
    public String url;

    public PageItem(int region, int layoutIndex) {
        this.region = region;
        this.layoutIndex = layoutIndex;
    }
}
