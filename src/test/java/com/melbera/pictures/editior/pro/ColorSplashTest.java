/*
 * Robolectric tests of the colour splash editor and its home screen, run with native graphics so
 * pixels can be read back. setUp() clears the static fields the editor reads, makes AsyncTask work
 * run inline and stores a 200×100 bitmap filled with PHOTO as the source; start() then marks the
 * info dialog as seen and launches the editor. Helpers map bitmap coordinates through the
 * activity's imageMatrix into touch events, read pixels of resultBitmap and compare them with
 * expected grey or tinted values. The tests cover brushes, custom colour and width, the undo cap,
 * saving on accept, the info dialog, leaving confirmation and picking a photo from the home
 * screen.
 */
package com.melbera.pictures.editior.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import com.flask.colorpicker.ColorPickerView;
import com.melbera.pictures.editior.pro.ColorSplash.ASCOPE_ColorSplash_HomeActivity;
import com.melbera.pictures.editior.pro.ColorSplash.editorcore.ColorSplash_EditorMainPhoto;
import com.melbera.pictures.editior.pro.ColorSplash.socialnetwork.activity.ColorSplash_AllPhotosActivity;
import com.melbera.pictures.editior.pro.ColorSplash.splashmodule.activity.ColorSplash_SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.SplashState;
import unnamed.SplashStorage;
import unnamed.SplashUtils;
import unnamed.StorageHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorSplashTest {
    /**
     * Fill colour of the source photo; every pixel a colour brush reveals should match it.
     */
    static final int PHOTO = 0xFF2E7DD0;
    static final int CUSTOM = 0xFFE0A020;
    /**
     * Set by start() and read by every helper below, so helpers need start() to run first.
     */
    ColorSplash_SplashActivity activity;

    @Before
    public void setUp() {
        // Resets the statics the editor reads so each test begins from the same values.
        SplashUtils.sharedBitmap = null;
        SplashUtils.activityRestarted = true;
        // Runs AsyncTask work synchronously on the calling thread, so its results exist once the
        // main looper idles; tearDown() undoes this.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        SplashStorage.saveBitmap(RuntimeEnvironment.getApplication(), photo);
    }

    @After
    public void tearDown() {
        // Restores the default executor so the inline override set in setUp() does not reach other
        // tests.
        ShadowPausedAsyncTask.reset();
    }

    /** Starts the editor with the info dialog already confirmed. */
    ColorSplash_SplashActivity start(boolean fromCollage) {
        // With infoSeen saved as true the editor opens without the info dialog, which
        // infoDialogShowsUntilItsButtonIsPressed shows would otherwise appear.
        SplashState seen = new SplashState();
        seen.infoSeen = true;
        SplashStorage.saveState(seen, RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorSplash_SplashActivity.class)
                .putExtra("from_collage", fromCollage);
        activity = Robolectric.buildActivity(ColorSplash_SplashActivity.class, intent).setup().get();
        // Lets work posted during setup finish before a test touches the view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Drags a finger along bitmap row y from x0 to x1 on the shown result. */
    void stroke(float y, float x0, float x1) {
        // Four points for DOWN, MOVE, MOVE, UP, the UP repeating the end; for stroke(50, 20, 180)
        // they are (20,50), (100,50), (180,50), (180,50) in bitmap space before mapPoints converts
        // them in place to view coordinates.
        float[] pts = {x0, y, (x0 + x1) / 2, y, x1, y, x1, y};
        activity.imageMatrix.mapPoints(pts);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Events are stamped t, t+1, t+2 and t+3 so they arrive in order; each is recycled
            // after dispatch.
            MotionEvent e = MotionEvent.obtain(t, t + i, actions[i], pts[2 * i], pts[2 * i + 1], 0);
            activity.mainImageView.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    static void press(AlertDialog dialog, int button) {
        // Idling after the click lets the dialog's listener and anything it posts finish before
        // the test reads state.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    boolean undoEnabled() {
        // Idles first so a menu refresh posted by the last stroke or undo is applied before the
        // enabled flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.black_and_white_toolbar)).getMenu().findItem(R.id.undo).isEnabled();
    }

    void brush(int position) {
        // In these tests position 1 acts as the eraser (its strokes get mode 1) and position 2
        // opens the custom colour picker.
        activity.filterList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    int px(int x, int y) {
        return activity.resultBitmap.getPixel(x, y);
    }

    static int grey(int c) {
        // Weights are those of android.graphics.ColorMatrix.setSaturation(0); for a pixel with
        // r=g=b the result is that same value.
        return Math.round(0.213f * Color.red(c) + 0.715f * Color.green(c) + 0.072f * Color.blue(c));
    }

    static void assertColor(int expected, int actual) {
        // Checks blue, green and red in turn (shift 0, 8, 16), allowing ±3 per channel and
        // ignoring alpha; the message shows the actual pixel in hex.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 3);
        }
    }

    static void assertGrey(int actual) {
        int g = grey(PHOTO);
        assertColor(Color.rgb(g, g, g), actual);
    }

    static int tint(int color) {
        int g = grey(PHOTO);
        // Scales the photo's grey by each channel of the brush colour with integer division; for
        // white, 255/255 leaves g unchanged, so a white tint equals plain grey.
        return Color.rgb(g * Color.red(color) / 255, g * Color.green(color) / 255, g * Color.blue(color) / 255);
    }

    float scale() {
        float[] v = new float[9];
        // v[0] is the X scale from bitmap to view, so bitmap lengths divide by it to become view
        // lengths; this assumes the matrix has no rotation.
        activity.imageMatrix.getValues(v);
        return v[0];
    }

    @Test
    public void colourStrokeRevealsPhotoAndEraseGreysItAgain() {
        start(false);
        // Before any stroke the whole result is grey; row 5 lies outside the brush around row 50,
        // so it stays grey after the stroke.
        assertGrey(px(100, 50));
        stroke(50, 20, 180);
        assertColor(PHOTO, px(100, 50));
        assertGrey(px(100, 5));

        // The eraser stroke over the same row greys it again and is kept as a second entry with
        // mode 1.
        brush(1);
        stroke(50, 20, 180);
        assertGrey(px(100, 50));
        assertEquals(2, activity.strokes.size());
        assertEquals(1, activity.strokes.get(1).mode);
    }

    @Test
    public void customColourStrokeTintsAtSliderWidth() {
        start(false);
        brush(2);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((ColorPickerView) shadowOf(picker).getView()).setInitialColor(CUSTOM);
        press(picker, DialogInterface.BUTTON_POSITIVE);

        SeekBar slider = activity.customColorSlider;
        // Progress 10 is read as a width of 10 dp; the change only applies when tracking stops, so
        // the listener is called by hand.
        slider.setProgress(10);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // Half the brush width in bitmap pixels: dpToPx(10) in view pixels divided by the view
        // scale, then halved; the checks at half−2 and half+2 leave a 2 px margin for soft edges.
        float half = SplashUtils.dpToPx(10) / scale() / 2;
        stroke(50, 20, 180);

        assertColor(tint(CUSTOM), px(100, 50));
        assertColor(tint(CUSTOM), px(100, Math.round(50 + half - 2)));
        assertGrey(px(100, Math.round(50 + half + 2)));
        // A custom stroke records mode 3 together with the picked colour.
        assertEquals(3, activity.strokes.get(0).mode);
        assertEquals(CUSTOM, activity.strokes.get(0).color);
    }

    @Test
    public void cancellingFirstPickerTakesDefaultTint() {
        start(false);
        brush(2);
        // Cancelling the first picker still leaves a usable brush, using the default chooser
        // colour from resources.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        stroke(50, 20, 180);
        assertColor(tint(activity.getColor(R.color.splash_color_chooser_default)), px(100, 50));
    }

    @Test
    public void undoDropsLastStrokeAndKeepsOnlyTenUndoable() {
        start(false);
        assertFalse(undoEnabled());
        stroke(20, 20, 180);
        // Row 80 is captured after the row-20 stroke, so undoing the row-80 stroke must restore
        // exactly this value.
        int before = px(100, 80);
        stroke(80, 20, 180);
        assertTrue(undoEnabled());
        assertColor(PHOTO, px(100, 80));

        undo();
        assertEquals(before, px(100, 80));
        assertColor(PHOTO, px(100, 20));
        assertEquals(1, activity.strokes.size());

        // 12 strokes: the two oldest become part of the image, ten can be undone.
        for (int i = 0; i < 11; i++) {
            stroke(80, 20, 180);
        }
        for (int i = 0; i < 10; i++) {
            undo();
        }
        assertEquals(0, activity.strokes.size());
        assertFalse(undoEnabled());
        assertColor(PHOTO, px(100, 20));
        assertColor(PHOTO, px(100, 80));
        assertGrey(px(100, 50));

        // An opaque white custom stroke greys the colour under it, and undo replays it as well.
        brush(2);
        // tint(WHITE) equals grey, so a white custom stroke over the coloured row 80 turns it
        // grey; undoing the later row-20 stroke must replay it and keep row 80 grey.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((ColorPickerView) shadowOf(picker).getView()).setInitialColor(Color.WHITE);
        press(picker, DialogInterface.BUTTON_POSITIVE);
        stroke(80, 20, 180);
        stroke(20, 20, 180);
        undo();
        assertGrey(px(100, 80));
        assertColor(PHOTO, px(100, 20));
    }

    void undo() {
        // Sends the toolbar's undo item through the options menu and idles so the redraw lands
        // before pixels are read.
        shadowOf(activity).clickMenuItem(R.id.undo);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void acceptSavesResultAndOpensEditor() {
        // Started with from_collage true so the test can check the flag is passed on to the
        // editor.
        start(true);
        stroke(50, 20, 180);
        // The album is counted before accepting so the check can expect exactly one new image.
        int albumBefore = StorageHelper.listImages(StorageHelper.getAlbumDirectory()).size();
        shadowOf(activity).clickMenuItem(R.id.action_accept);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColorSplash_EditorMainPhoto.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_collage", false));
        assertTrue(activity.isFinishing());
        assertEquals(albumBefore + 1, StorageHelper.listImages(StorageHelper.getAlbumDirectory()).size());

        // The editor is built from the forwarded intent; its image must show the same coloured and
        // grey rows as the stroke produced.
        ColorSplash_EditorMainPhoto editor = Robolectric.buildActivity(ColorSplash_EditorMainPhoto.class, next).setup().get();
        android.widget.ImageView shown = editor.findViewById(R.id.editorMainImage);
        Bitmap saved = ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap();
        assertColor(PHOTO, saved.getPixel(100, 50));
        assertGrey(saved.getPixel(100, 5));
    }

    @Test
    public void infoDialogShowsUntilItsButtonIsPressed() {
        // Launched without start(), so the info dialog is expected to appear.
        ColorSplash_SplashActivity first = Robolectric.buildActivity(ColorSplash_SplashActivity.class).setup().get();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(first.getString(R.string.info_splash_dialog_title), shadowOf(info).getTitle().toString());
        // Cancelling is not confirming: infoSeen stays false and the next launch shows a new
        // dialog.
        info.cancel();
        assertFalse(SplashStorage.loadState(first).infoSeen);

        Robolectric.buildActivity(ColorSplash_SplashActivity.class).setup();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != info && again.isShowing());
        press(again, DialogInterface.BUTTON_POSITIVE);
        assertTrue(SplashStorage.loadState(first).infoSeen);

        // After the positive button no further dialog is created, so the latest dialog is still
        // the confirmed one.
        Robolectric.buildActivity(ColorSplash_SplashActivity.class).setup();
        assertEquals(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void closeAndBackAskBeforeLeaving() {
        start(false);
        activity.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        // autoSave is set so the test can see that closing through the toolbar clears it.
        SplashUtils.autoSave = true;
        Toolbar toolbar = activity.findViewById(R.id.black_and_white_toolbar);
        // Clicks every ImageButton child of the toolbar, which includes its navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertFalse(SplashUtils.autoSave);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.text_splash_image_save), shadowOf(ask).getMessage().toString());
        // Confirming the save prompt finishes the editor.
        press(ask, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homePicksPhotoIntoEditorAndOpensAllPhotos() throws Exception {
        ASCOPE_ColorSplash_HomeActivity home = Robolectric.buildActivity(ASCOPE_ColorSplash_HomeActivity.class).setup().get();
        home.findViewById(R.id.btnSplashPickPhoto).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The chooser wraps the real pick request, read from its EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        File file = new File(home.getCacheDir(), "picked.png");
        // A 3000×1500 image is stored as 1280×640: the asserted size halves both sides by the same
        // factor, keeping the 2:1 ratio.
        Bitmap picked = Bitmap.createBitmap(3000, 1500, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(file);
        // Delivers the result against the chooser intent, the request the home screen started.
        shadowOf(home).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(ColorSplash_SplashActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Bitmap source = SplashStorage.loadSourceBitmap(home);
        assertEquals(1280, source.getWidth());
        assertEquals(640, source.getHeight());
        assertEquals(uri.toString(), ASCOPE_ColorSplash_HomeActivity.pickedImageUri);

        home.findViewById(R.id.btnSplashAllPhotos).performClick();
        assertEquals(ColorSplash_AllPhotosActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
