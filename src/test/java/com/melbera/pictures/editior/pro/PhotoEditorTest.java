/*
 * Tests the layered photo editor end to end under Robolectric with native graphics, so bitmaps
 * keep real pixels and their colours can be checked. Each test starts the editor, taps a tool
 * button, and checks which chooser screen it opened. It then fakes that chooser's answer by
 * writing a ScreenUtil pending field and pauses and resumes the editor so it applies the answer.
 * AsyncTask work runs inline, and Picasso loads are polled until they reach the main looper. The
 * assertions then read the editor's layers list, its layer view children, the screen size and
 * ratio label, its panels and its dialogs.
 */
package com.melbera.pictures.editior.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melbera.pictures.editior.pro.activities.ASCOPE_PhotoEditorKaroActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_SelectPicActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_SelectPicPlusActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_SelectStickersActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_SelectallFrameActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_SelectionNormalcGridActivity;
import com.flask.colorpicker.ColorPickerView;
import com.melbera.pictures.editior.pro.views.SmartImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.LayerItem;
import unnamed.PendingGrid;
import unnamed.ScreenUtil;
import unnamed.StorageHelper;
import unnamed.ViewUtil;

/** The layered photo editor: layers of every kind, the layers list, ratio, overlay, background, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    /**
     * Kept so back() can pause and resume the same editor instance, which is the moment it reads
     * what a chooser handed over.
     */
    private ActivityController<ASCOPE_PhotoEditorKaroActivity> controller;
    private ASCOPE_PhotoEditorKaroActivity editor;

    @Before
    public void setUp() {
        // AsyncTask jobs run on the calling thread, so their results are ready once the looper is
        // drained, with no background wait.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Clears the singleton fields the editor consumes on resume, so nothing left by another
        // test gets applied.
        ScreenUtil.getInstance().pendingPhotoUri = null;
        ScreenUtil.getInstance().pendingGrid = null;
    }

    private void start(Intent intent) {
        controller = Robolectric.buildActivity(ASCOPE_PhotoEditorKaroActivity.class, intent).setup();
        editor = controller.get();
        idle();
    }

    /**
     * Moves the main-looper clock 300 ms in three steps, running tasks posted with a delay as well
     * as those queued right away.
     */
    private static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Picasso decodes on its own threads: wait for its answer on the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives asynchronous decoding up to 100 rounds of 20 ms real sleep, each followed by 300
        // ms of looper time; the final assert fails the test if the condition never became true.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Writes a solid-colour PNG of the given size into the app cache, to be handed over as a file
     * path or a file Uri.
     */
    private static File png(int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("pic", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Clicks a tool button and returns the screen it opened (the interstitial step lets it through). */
    private Intent tool(int id) {
        editor.findViewById(id).performClick();
        idle();
        return shadowOf(editor).getNextStartedActivity();
    }

    /** The chooser closes: the editor resumes and applies what it handed over. */
    private void back() {
        controller.pause().resume();
        idle();
    }

    /**
     * Depth-first search that returns the first view of the given type, the starting view
     * included; it returns null when none is found or the view is not a ViewGroup.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private LayerItem.Type type(int i) {
        return editor.layers.get(i).type;
    }

    @Test
    public void sharedImageOpensAsPhotoLayerOnASquareScreen_andBackAsks() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(png(1200, 900, Color.RED)));
        start(share);

        // The default screen ratio is 1:1, so the laid-out screen is square and not empty.
        assertEquals("1 : 1", editor.tvStatusRatio.getText().toString());
        assertEquals(editor.rlScreen.getWidth(), editor.rlScreen.getHeight());
        assertTrue(editor.rlScreen.getWidth() > 0);
        assertEquals(1, editor.layers.size());
        LayerItem item = editor.layers.get(0);
        assertEquals(LayerItem.Type.PHOTO, item.type);
        assertTrue(item.selected);
        // The layer's view is the first child of rlLayer, so the list order and the view order
        // start out aligned.
        assertSame(editor.rlLayer.getChildAt(0), item.view);
        // The thumbnail keeps the 4:3 shape: 300 x 225 is 1200 x 900 scaled by one quarter.
        assertEquals(300, item.thumb.getWidth());
        assertEquals(225, item.thumb.getHeight());

        // Back asks first: the negative button keeps the editor open, and only the positive button
        // finishes it.
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void ratioToolResizesTheScreen_layersToolToastsWithoutLayers() throws Exception {
        start(new Intent());
        // With no layers, the Layers tool shows a toast and leaves the layers list hidden.
        editor.findViewById(R.id.llToolLayers).performClick();
        idle();
        assertEquals(editor.getString(R.string.notification_no_layer_available), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.llLayers.getVisibility());

        editor.findViewById(R.id.llToolRatio).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup list = (ViewGroup) dialog.findViewById(android.R.id.content);
        // Walks down first children until it reaches the dialog's four-row list: a "PHOTO SIZE"
        // header followed by three ratio rows.
        while (!(list instanceof LinearLayout) || list.getChildCount() != 4) {
            list = (ViewGroup) list.getChildAt(0);
        }
        assertEquals("PHOTO SIZE", ((TextView) list.getChildAt(0)).getText().toString());
        // Row 1 is 3:4, so the screen's height becomes its width times 4/3; the assert allows 1 px
        // of rounding.
        list.getChildAt(1).performClick();
        idle();
        assertEquals("3 : 4", editor.tvStatusRatio.getText().toString());
        assertEquals(editor.rlScreen.getWidth() * 4 / 3f, editor.rlScreen.getHeight(), 1f);
    }

    @Test
    public void frameSetsItsRatio_staysAbovePhotos_andIsReplaced() throws Exception {
        // Opened for a frame: a second after the frame loads, the photo-plus picker opens and the
        // loading dialog is gone.
        ScreenUtil.getInstance().pendingFrameSource = png(300, 400, Color.BLUE).getPath();
        start(new Intent().putExtra("EXTRA_FROM_FRAME", true));
        // Together with the 300 ms already run in start(), this moves the clock to 1.2 s, past the
        // one-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(ASCOPE_SelectPicPlusActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A fresh editor without the frame flag: here the frame tool opens the frame picker and
        // marks that it came from the editor.
        start(new Intent());
        Intent picker = tool(R.id.llToolFrame);
        assertEquals(ASCOPE_SelectallFrameActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("EXTRA_FROM_PHOTO_EDITOR", false));
        ScreenUtil.getInstance().pendingFrameSource = png(300, 400, Color.BLUE).getPath();
        back();
        // A 300 x 400 frame sets the screen to 3:4.
        assertEquals("3 : 4", editor.tvStatusRatio.getText().toString());
        assertEquals(editor.rlScreen.getWidth() * 4 / 3f, editor.rlScreen.getHeight(), 1f);

        assertEquals(ASCOPE_SelectPicActivity.class.getName(), tool(R.id.llToolPhoto).getComponent().getClassName());
        ScreenUtil.getInstance().pendingPhotoUri = Uri.fromFile(png(400, 200, Color.RED));
        back();
        // A photo added after the frame goes in below it: the photo is at index 0, the frame stays
        // on top at index 1, and rlLayer's children follow the same order.
        assertEquals(LayerItem.Type.PHOTO, type(0));
        assertEquals(LayerItem.Type.FRAME, type(1));
        assertSame(editor.layers.get(1).view, editor.rlLayer.getChildAt(1));

        tool(R.id.llToolFrame);
        // A 400 x 400 frame replaces the old frame instead of adding one, keeps its top position,
        // and switches the ratio back to 1:1.
        ScreenUtil.getInstance().pendingFrameSource = png(400, 400, Color.GREEN).getPath();
        back();
        assertEquals(2, editor.layers.size());
        assertEquals(2, editor.rlLayer.getChildCount());
        assertEquals("1 : 1", editor.tvStatusRatio.getText().toString());
        assertEquals(LayerItem.Type.FRAME, type(1));
    }

    @Test
    public void gridLayerCellTakesAPhoto_andTheGapRebuildsIt() throws Exception {
        start(new Intent());
        assertEquals(ASCOPE_SelectionNormalcGridActivity.class.getName(), tool(R.id.llToolGrid).getComponent().getClassName());
        // Region 2 with the default layout index builds two cells.
        PendingGrid grid = new PendingGrid();
        grid.region = 2;
        ScreenUtil.getInstance().pendingGrid = grid;
        back();
        assertEquals(1, editor.layers.size());
        assertEquals(LayerItem.Type.GRID, type(0));
        assertEquals(2, editor.gridBuilder.cells.size());

        // Tapping a cell opens the photo picker, and the chosen photo fills that cell inside the
        // existing grid layer instead of adding a new layer.
        editor.gridBuilder.cells.get(0).performClick();
        idle();
        assertEquals(ASCOPE_SelectPicActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        ScreenUtil.getInstance().pendingPhotoUri = Uri.fromFile(png(100, 100, Color.RED));
        back();
        assertEquals(1, editor.layers.size());
        Bitmap cell = ViewUtil.toBitmap(editor.gridBuilder.cells.get(0));
        assertEquals(Color.RED, cell.getPixel(cell.getWidth() / 2, cell.getHeight() / 2));

        // A tap at the bar's own value keeps the grid and its photo.
        SeekBar bar = editor.rotationPanel.progressBar;
        View photoCell = editor.gridBuilder.cells.get(0);
        // x is the pixel over the bar's current value: the left padding plus the track width times
        // progress / max. For example, with a 400 px track, 20 px padding and progress 10 of 100,
        // x = 20 + 400 * 0.1 = 60.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * bar.getProgress() / (float) bar.getMax();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
        }
        idle();
        // Touching the bar at its own value must not rebuild the grid: the same cell view stays,
        // and its red photo stays with it.
        assertSame(photoCell, editor.gridBuilder.cells.get(0));
        cell = ViewUtil.toBitmap(photoCell);
        assertEquals(Color.RED, cell.getPixel(cell.getWidth() / 2, cell.getHeight() / 2));

        editor.rotationPanel.progressBar.requestFocus();
        // The DPAD right key raises the gap by one step, which rebuilds the grid with the new gap.
        editor.rotationPanel.progressBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle();
        assertEquals(editor.rotationPanel.progressBar.getProgress(), editor.gridGap);
        // The gap is kept in dp and converted to pixels with the display density and rounded, so
        // at density 2 a gap of 3 becomes 6 px.
        assertEquals(Math.round(editor.gridGap * editor.getResources().getDisplayMetrics().density), editor.gridBuilder.gapSize);
        assertEquals(1, editor.layers.size());
        // A rebuild swaps the grid in place: there is still exactly one layer and one child view.
        assertEquals(1, editor.rlLayer.getChildCount());

        // A quick drag rebuilds once, on release: one grid stays.
        int[] drag = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < drag.length; i++) {
            // The touch moves across 2/6, 3/6, 4/6 and 5/6 of the bar's width, so progress changes
            // on each move.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, drag[i], bar.getWidth() * (i + 2) / 6f, bar.getHeight() / 2f, 0));
        }
        idle();
        assertEquals(bar.getProgress(), editor.gridGap);
        assertEquals(1, editor.layers.size());
        // However many times progress changed during the drag, only one grid layer and one child
        // view are left.
        assertEquals(1, editor.rlLayer.getChildCount());
    }

    @Test
    public void stickerAndTextLayers_tipOnce_reorderSelectAndToggleList() throws Exception {
        start(new Intent());
        // Turns the layers tip on, so the next layer added shows it once and then turns the
        // preference off.
        unnamed.PrefsUtil.putBoolean(editor, "PREF_TIP_LAYERS", true);
        assertEquals(ASCOPE_SelectStickersActivity.class.getName(), tool(R.id.llToolSticker).getComponent().getClassName());
        ScreenUtil.getInstance().pendingStickerPath = png(100, 100, Color.GREEN).getPath();
        back();

        editor.findViewById(R.id.llToolText).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etLayerText)).setText("Hello");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(LayerItem.Type.STICKER, type(0));
        assertEquals(LayerItem.Type.TEXT, type(1));
        assertEquals("Hello", editor.layers.get(1).itemInfo.text);
        assertEquals(editor.getString(R.string.tip_layers), ShadowToast.getTextOfLatestToast());
        assertFalse(unnamed.PrefsUtil.getBoolean(editor, "PREF_TIP_LAYERS", true));

        View text = editor.layers.get(1).view;
        // Moving the text layer from index 1 to 0 reorders both the layers list and rlLayer's
        // children.
        editor.layerDropListener.drop(1, 0);
        assertEquals(LayerItem.Type.TEXT, type(0));
        assertSame(text, editor.rlLayer.getChildAt(0));

        // Tapping row 1 in the list selects that layer: its view becomes activeView and is
        // enabled, while the other layer's view is disabled.
        editor.dragSortListView.performItemClick(null, 1, 0);
        assertTrue(editor.layers.get(1).selected);
        assertFalse(editor.layers.get(0).selected);
        assertSame(editor.layers.get(1).view, editor.activeView);
        assertTrue(editor.activeView.isEnabled());
        assertFalse(text.isEnabled());

        // The Layers tool toggles the list: the first tap shows it and the second hides it again.
        editor.findViewById(R.id.llToolLayers).performClick();
        idle();
        assertEquals(View.VISIBLE, editor.llLayers.getVisibility());
        editor.findViewById(R.id.llToolLayers).performClick();
        idle();
        assertEquals(View.GONE, editor.llLayers.getVisibility());
    }

    @Test
    public void overlayBackgroundImageAndColour_thenSaveWritesAPng() throws Exception {
        start(new Intent());
        editor.findViewById(R.id.llToolOverlay).performClick();
        idle();
        assertEquals(View.VISIBLE, editor.overlayPanel.getView().getVisibility());
        // The first overlay thumbnail sits in the first child of the second child of the panel's
        // first child.
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) editor.overlayPanel.getView()).getChildAt(0)).getChildAt(1);
        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        // Overlay images load asynchronously, so the test polls until the drawable arrives; the
        // overlay is then shown at 40% opacity.
        waitFor(() -> editor.ivOverlay.getDrawable() != null);
        assertEquals(View.VISIBLE, editor.ivOverlay.getVisibility());
        assertEquals(0.4f, editor.ivOverlay.getAlpha(), 0.001f);

        editor.findViewById(R.id.llToolBackgroundImage).performClick();
        idle();
        // Opening the background-image panel hides the overlay panel.
        assertEquals(View.GONE, editor.overlayPanel.getView().getVisibility());
        ((ViewGroup) ((ViewGroup) editor.backgroundPanel.view).getChildAt(0)).getChildAt(0).performClick();
        waitFor(() -> editor.ivBackgroundImage.getDrawable() != null);

        editor.findViewById(R.id.llToolBGColor).performClick();
        idle();
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = find(colours.getWindow().getDecorView(), ColorPickerView.class);
        // The colour wheel opens on white.
        assertEquals(Color.WHITE, wheel.getSelectedColor());
        wheel.setInitialColor(0xfff44336);
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting a colour paints the screen background and clears the background image's
        // bitmap, so the colour is not hidden behind it.
        assertEquals(0xfff44336, ((ColorDrawable) editor.rlScreen.getBackground()).getColor());
        assertNull(((BitmapDrawable) editor.ivBackgroundImage.getDrawable()).getBitmap());

        // Saving writes exactly one new image to the album directory, so counting its images
        // before and after shows the file was written.
        int before = StorageHelper.listImages(StorageHelper.getAlbumDirectory()).size();
        editor.findViewById(R.id.llToolSave).performClick();
        idle();
        assertEquals(before + 1, StorageHelper.listImages(StorageHelper.getAlbumDirectory()).size());
    }

    @Test
    public void photoPlusLayer_editPanelReplacesThePhoto_backKeepsIt() throws Exception {
        start(new Intent());
        assertEquals(ASCOPE_SelectPicPlusActivity.class.getName(), tool(R.id.llToolPhotoPlus).getComponent().getClassName());
        Uri picked = Uri.fromFile(png(200, 200, Color.RED));
        ScreenUtil.getInstance().pendingPhotoUri = picked;
        back();
        assertEquals(1, editor.layers.size());
        // A photo-plus layer is a SmartImageView that keeps the Uri it was given.
        SmartImageView photo = (SmartImageView) editor.layers.get(0).view;
        assertEquals(picked, photo.getImageUri());

        // The edit panel reopens the photo-plus picker and puts the layer's current Uri into
        // pendingPhotoUri beforehand.
        editor.editPanel.view.performClick();
        idle();
        Intent edit = shadowOf(editor).getNextStartedActivity();
        assertEquals(ASCOPE_SelectPicPlusActivity.class.getName(), edit.getComponent().getClassName());
        assertNotNull(photo.getImageUri());
        assertEquals(photo.getImageUri(), ScreenUtil.getInstance().pendingPhotoUri);
        // Coming back with that same Uri still unchanged keeps one layer and does not add a
        // duplicate.
        back();
        assertEquals(1, editor.layers.size());

        editor.editPanel.view.performClick();
        idle();
        Uri edited = Uri.fromFile(png(200, 200, Color.BLUE));
        ScreenUtil.getInstance().pendingPhotoUri = edited;
        // A new Uri replaces the photo in the same view, still as a single layer, and its centre
        // pixel shows the new colour.
        back();
        assertEquals(1, editor.layers.size());
        assertEquals(edited, photo.getImageUri());
        Bitmap shown = ViewUtil.toBitmap(photo);
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
