package unnamed;

import android.app.Activity;

/** Hands the nice-grid screen's choice (ScreenUtil.selectedItem) on to the editor as ScreenUtil.pendingGrid. */
public class NiceGridLauncher {
    public NiceGridLauncher(Activity activity) {
        // The hand-over goes through ScreenUtil and needs nothing from the calling screen.
    }

    /**
     * ScreenUtil.selectedItem must be set, or this throws a NullPointerException. Any grid still
     * pending is replaced.
     */
    public void launch() {
        PageItem item = ScreenUtil.getInstance().selectedItem;
        PendingGrid grid = new PendingGrid();
        grid.region = item.region;
        grid.layoutIndex = item.layoutIndex;
        grid.backgroundPath = item.url;
        ScreenUtil.getInstance().pendingGrid = grid;
    }
}
