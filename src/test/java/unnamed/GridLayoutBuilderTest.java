/*
 * Checks that GridLayoutBuilder produces the expected number of ItemGridView cells for every
 * layout family and variant. It also checks that the gap, background colour and overlay hiding
 * reach the built cells. Each check builds a fresh builder on one Robolectric activity per test
 * instance. It counts cells both in the builder's cells list and by walking rootView, so the list
 * and the view tree must agree.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.melbera.pictures.editior.pro.views.grid.ItemGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridLayoutBuilderTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * An ItemGridView counts as one cell without the walk descending into it; any other ViewGroup
     * is searched depth first.
     */
    static int cellsInTree(View view) {
        if (view instanceof ItemGridView) {
            return 1;
        }
        int n = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += cellsInTree(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }

    void assertCells(int family, int variant, int expected) {
        // The arguments are family, variant, gap in dp (2 here) and background colour.
        GridLayoutBuilder b = new GridLayoutBuilder(activity, family, variant, 2, Color.WHITE);
        String at = family + "/" + variant;
        // The family/variant label names the failing case in the assertion message.
        assertEquals(at, expected, b.cells.size());
        assertEquals(at, expected, cellsInTree(b.rootView));
    }

    @Test
    public void eachFamilyBuildsItsCells() {
        // Families 1 to 9: every variant gives n cells.
        int[] variants = {1, 5, 6, 7, 12, 11, 19, 9, 1};
        // variants[n - 1] is the number of variants of family n; for example, family 7 has 19
        // variants, each with 7 cells.
        for (int n = 1; n <= 9; n++) {
            for (int v = 0; v < variants[n - 1]; v++) {
                assertCells(n, v, n);
            }
        }
        // The free-placed family -1; 12 to 15 are empty, others fall back to three cells.
        int[] overlay = {3, 3, 3, 3, 4, 5, 5, 3, 3, 3, 2, 4, 0, 0, 0, 0, 3};
        for (int v = 0; v < overlay.length; v++) {
            // overlay[v] is the expected cell count for family -1, variant v; for example, variant
            // 5 gives 5 cells and variant 10 gives 2.
            assertCells(-1, v, overlay[v]);
        }
        // An unknown family falls back to one cell.
        assertCells(42, 0, 1);
    }

    @Test
    public void gapInDpColourAndHiddenOverlays() {
        GridLayoutBuilder b = new GridLayoutBuilder(activity, 2, 0, 5, Color.RED);
        // The gap is given in dp, so the expected pixel value follows the test device's density.
        int gap = DensityUtil.dpToPx(activity, 5);
        ItemGridView first = b.cells.get(0);
        ItemGridView second = b.cells.get(1);
        assertEquals(gap, b.gapSize);
        // The first cell gets the full gap at top and bottom, and the second keeps its side
        // padding.
        assertEquals(gap, first.getPaddingTop());
        assertEquals(gap, first.getPaddingBottom());
        // Stacked cells share one gap: the second drops its top.
        assertEquals(0, second.getPaddingTop());
        assertEquals(gap, second.getPaddingLeft());
        assertEquals(Color.RED, ((ColorDrawable) second.getBackground()).getColor());

        // Overlays start visible, and a single call to hideCellOverlays hides the overlay of every
        // cell.
        assertEquals(View.VISIBLE, first.overlayView.getVisibility());
        b.hideCellOverlays();
        assertEquals(View.GONE, first.overlayView.getVisibility());
        assertEquals(View.GONE, second.overlayView.getVisibility());
    }
}
