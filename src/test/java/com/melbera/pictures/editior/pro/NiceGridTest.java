/*
 * Tests the picker screens that hand a choice to the editor: the background-and-layout pager, the
 * frame list, the grid-variant list and the sticker list. Each test builds a picker under
 * Robolectric, taps an item, and then reads what the picker wrote into the shared ScreenUtil
 * singleton. It also checks whether the picker just finished or also started the photo editor. The
 * editor reads those same singleton fields when it opens, which the nice-grid test follows through
 * to the built grid layer.
 */
package com.melbera.pictures.editior.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.melbera.pictures.editior.pro.activities.ASCOPE_PhotoEditorKaroActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_SelectGoodGirdActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_SelectStickersActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_SelectallFrameActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_SelectionNormalcGridActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.PendingGrid;
import unnamed.ScreenUtil;

@RunWith(RobolectricTestRunner.class)
public class NiceGridTest {
    /**
     * Asset URL prefix shared by every background the pager offers, so expected values read as BG
     * plus a file name.
     */
    static final String BG = "file:///android_asset/backgrounds/";

    /**
     * ScreenUtil is a process-wide singleton that keeps its fields between tests, so they are
     * cleared first; otherwise a value left by one test could satisfy another test's assertion.
     */
    @Before
    public void reset() {
        ScreenUtil s = ScreenUtil.getInstance();
        s.selectedItem = null;
        s.pendingGrid = null;
        s.pendingFrameSource = null;
        s.pendingStickerPath = null;
    }

    /**
     * setup() drives the activity through create, start and resume, so its views and pager exist
     * before the test touches them. The boolean extra decides what Select does: false only
     * publishes the choice and finishes, true also opens the editor.
     */
    static ASCOPE_SelectGoodGirdActivity niceGrid(boolean fromNiceGrid) {
        Intent intent = new Intent().putExtra("EXTRA_FROM_NICE_GRID", fromNiceGrid);
        return Robolectric.buildActivity(ASCOPE_SelectGoodGirdActivity.class, intent).setup().get();
    }

    /**
     * Reads pendingGrid directly, so a picker that never published one fails here with a null
     * dereference rather than a clean assertion message.
     */
    static void assertGrid(int region, int layoutIndex, String background) {
        PendingGrid grid = ScreenUtil.getInstance().pendingGrid;
        assertEquals(region, grid.region);
        assertEquals(layoutIndex, grid.layoutIndex);
        assertEquals(background, grid.backgroundPath);
    }

    @Test
    public void thumbnailThenSelectPublishesPageAndBackground() {
        ASCOPE_SelectGoodGirdActivity a = niceGrid(false);
        // The pager holds 12 layout pages, and the strip below holds 3 background thumbnails.
        assertEquals(12, a.pager.getAdapter().getCount());
        assertEquals(3, a.llPhotos.getChildCount());
        // The first thumbnail is selected at start: its border drawable pads it.
        assertEquals(BG + "bg_01.png", a.selectedUrl);
        assertTrue(a.llPhotos.getChildAt(0).getPaddingLeft() > 0);

        // Clicking thumbnail 1 moves the padded border from thumbnail 0 to thumbnail 1, and the
        // chosen background becomes bg_02.
        a.llPhotos.getChildAt(1).performClick();
        assertEquals(0, a.llPhotos.getChildAt(0).getPaddingLeft());
        assertTrue(a.llPhotos.getChildAt(1).getPaddingLeft() > 0);
        a.pager.setCurrentItem(3);
        a.btSelected.performClick();
        // The selection is handed over through the main looper, so it is drained before anything
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, ScreenUtil.getInstance().selectedItem.layoutIndex);
        assertEquals(-1, ScreenUtil.getInstance().selectedItem.region);
        assertEquals(BG + "bg_02.png", ScreenUtil.getInstance().selectedItem.url);
        assertGrid(-1, 3, BG + "bg_02.png");
        assertTrue(a.isFinishing());
        // Without the nice-grid extra, the picker only finishes and starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void singleTapOnPagerSelectsCurrentPage() {
        ASCOPE_SelectGoodGirdActivity a = niceGrid(false);
        // A down and an up 50 ms apart at the same point (50, 50) count as a single tap on the
        // pager.
        long t = SystemClock.uptimeMillis();
        a.pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        a.pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // The tap does not publish at once: the choice only lands once the looper clock has moved
        // 400 ms.
        assertNull(ScreenUtil.getInstance().selectedItem);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // With no thumbnail clicked and the pager untouched, the tap selects page 0 with the
        // default bg_01 background.
        assertEquals(0, ScreenUtil.getInstance().selectedItem.layoutIndex);
        assertEquals(BG + "bg_01.png", ScreenUtil.getInstance().selectedItem.url);
        assertTrue(a.isFinishing());
    }

    @Test
    public void fromNiceGridOpensEditorWhereTheGridIsALayer() {
        // Here Select must open the editor and leave pendingGrid set, since the editor reads that
        // grid when it starts.
        ASCOPE_SelectGoodGirdActivity a = niceGrid(true);
        a.pager.setCurrentItem(5);
        a.btSelected.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ASCOPE_PhotoEditorKaroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXTRA_FROM_NICE_GRID_SOURCE", false));
        // Page 5 is published with region -1, and the background stays bg_01 because no thumbnail
        // was clicked.
        assertGrid(-1, 5, BG + "bg_01.png");

        // The editor is built from the exact intent the picker started, so it sees the
        // EXTRA_FROM_NICE_GRID_SOURCE flag.
        ASCOPE_PhotoEditorKaroActivity editor =
                Robolectric.buildActivity(ASCOPE_PhotoEditorKaroActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor consumes the pending grid and clears the field, so opening the editor again
        // would not rebuild this grid.
        assertNull(ScreenUtil.getInstance().pendingGrid);
        // Overlay variant 5 builds five cells; the grid sits in the editor's layer view.
        assertEquals(5, editor.gridBuilder.cells.size());
        View gridLayer = (View) editor.gridBuilder.rootView.getParent();
        assertEquals("GRID", gridLayer.getTag());
        assertEquals(editor.rlLayer, gridLayer.getParent());
    }

    @Test
    public void framePickerHandsFrameOnAndOpensEditorOnlyFromOutside() {
        // Built with no extras, so a tap behaves as if the picker was opened from outside the
        // editor.
        ASCOPE_SelectallFrameActivity a = Robolectric.buildActivity(ASCOPE_SelectallFrameActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.gvItems);
        assertEquals(a.paths.size(), grid.getAdapter().getCount());
        // performItemClick takes (view, position, id); the view can be null here because only the
        // position and id are used to choose the frame.
        grid.performItemClick(null, 1, 1);
        assertEquals(a.paths.get(1), ScreenUtil.getInstance().pendingFrameSource);
        assertTrue(a.paths.get(1).startsWith("file:///android_asset/frames/"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ASCOPE_PhotoEditorKaroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXTRA_FROM_FRAME", false));
        // From outside, a tap stores the frame path, opens the editor flagged with
        // EXTRA_FROM_FRAME, and finishes.
        assertTrue(a.isFinishing());

        // When opened from the editor, the picker only stores the path and finishes; the resumed
        // editor is expected to pick up pendingFrameSource.
        Intent fromEditor = new Intent().putExtra("EXTRA_FROM_PHOTO_EDITOR", true);
        a = Robolectric.buildActivity(ASCOPE_SelectallFrameActivity.class, fromEditor).setup().get();
        ((GridView) a.findViewById(R.id.gvItems)).performItemClick(null, 0, 0);
        assertEquals(a.paths.get(0), ScreenUtil.getInstance().pendingFrameSource);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }

    @Test
    public void gridPickerListsEveryVariantAndHandsTheChoiceOn() {
        ASCOPE_SelectionNormalcGridActivity a =
                Robolectric.buildActivity(ASCOPE_SelectionNormalcGridActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.gvItems);
        // 71 entries: one per variant across all grid families.
        assertEquals(71, grid.getAdapter().getCount());
        // Family 1 has one variant, so entry 5 is family 2's variant 4 (the inflated split).
        grid.performItemClick(null, 5, 5);
        // The background stays null because this picker only chooses a layout.
        assertGrid(2, 4, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void stickerPickerHandsPathOn() {
        ASCOPE_SelectStickersActivity a = Robolectric.buildActivity(ASCOPE_SelectStickersActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.gvItems);
        // Three stickers; position 2 maps to sticker_03, since numbering is zero-based while file
        // names start at 01.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        assertEquals("file:///android_asset/stickers/sticker_03.png", ScreenUtil.getInstance().pendingStickerPath);
        assertTrue(a.isFinishing());
    }
}
