/*
 * Drives the square screen (blurred background plus movable foreground) and the photo edit screen
 * under Robolectric with native graphics. It feeds them generated two-colour PNGs and checks the
 * pixels they show or save. setUp makes async tasks run inline, clears the shared pending photo
 * Uri in the ScreenUtil singleton and builds the square screen, which starts a picker request
 * straight away. The helpers follow the screen's own order: pick answers the picker request it
 * started, edit runs the edit screen it opened next and then resumes it, and idle advances the
 * main looper so posted work lands before any assert.
 */
package com.melbera.pictures.editior.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbera.pictures.editior.pro.activities.ASCOPE_PhotoChorasActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_SelectPicPlusActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.ScreenUtil;
import unnamed.StorageHelper;

/** The square screen (blurred background + movable foreground) and the photo edit screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSquareTest {
    /**
     * Kept next to the activity so the helpers can pause and resume the square screen around
     * results coming back from other screens.
     */
    private ActivityController<ASCOPE_PhotoChorasActivity> controller;
    private ASCOPE_PhotoChorasActivity activity;

    @Before
    public void setUp() {
        // Running AsyncTask work through Runnable::run makes decoding and blurring finish inside
        // the call that started them, so asserts after idle see the result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The singleton outlives a single test, so a Uri left by an earlier test would otherwise
        // be picked up when this screen starts or resumes.
        ScreenUtil.getInstance().pendingPhotoUri = null;
        // setup() runs create, start and resume; the picker request started during these stays
        // queued on the shadow until a helper takes it.
        controller = Robolectric.buildActivity(ASCOPE_PhotoChorasActivity.class).setup();
        activity = controller.get();
    }

    private static void idle() {
        // Moves the paused main looper's clock forward 50 ms and runs every task due in that
        // window; work posted with a longer delay would still be pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A 200x100 PNG: left half `left`, right half `right`. */
    private Uri photo(int left, int right) throws Exception {
        // 200x100 gives a 2:1 landscape photo, so the scaling asserts can tell width from height.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        Paint paint = new Paint();
        paint.setColor(right);
        // Covers x 100 to 200, the right half, so the two colours meet in a sharp vertical edge at
        // x = 100.
        new Canvas(bitmap).drawRect(100, 0, 200, 100, paint);
        // Written to the activity's cache dir so Uri.fromFile yields a file Uri the screen can
        // open like a picked image.
        File file = File.createTempFile("photo", ".png", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the picker the screen opened (checking its request code) with the photo. */
    private void pick(int requestCode, Uri uri) {
        // getNextStartedActivityForResult removes the request from the shadow's queue, so the next
        // call sees the next request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        // Pausing before the result and resuming after mirror the lifecycle Android runs when
        // another activity returns, so work the screen does on resume runs too.
        controller.pause();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        controller.resume();
        idle();
    }

    /** Runs the edit screen the square screen opened: presses the buttons, then Done (none: back). */
    private void edit(int... buttons) {
        // Consumes the edit screen's start intent; the class and PREF_FROM_URI checks confirm the
        // square screen asked it to load from the handed-over Uri instead of picking.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ASCOPE_SelectPicPlusActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("PREF_FROM_URI", false));
        controller.pause();
        // Built from the very intent the square screen sent, so it sees the same extras; idle lets
        // its loading finish before any button is pressed.
        ASCOPE_SelectPicPlusActivity edit = Robolectric.buildActivity(ASCOPE_SelectPicPlusActivity.class, intent).setup().get();
        idle();
        for (int id : buttons) {
            edit.findViewById(id).performClick();
        }
        // With no buttons nothing is clicked, so the edit screen hands nothing back, which the
        // tests treat as backing out.
        if (buttons.length > 0) {
            edit.findViewById(R.id.btDone).performClick();
        }
        controller.resume();
        idle();
    }

    private void loadFirstPhoto() throws Exception {
        // 5000 is the request code the screen's first picker is expected to carry; red on the left
        // and blue on the right give the edge the blur asserts measure.
        pick(5000, photo(Color.RED, Color.BLUE));
        // No buttons: the photo passes the edit screen unchanged.
        edit();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Picks item `which` of the selection dialog on screen, whose first row shows `title`. */
    private static void choose(String title, int which) {
        // Assumes the dialog's content holds a list-like group whose child 0 is the title row,
        // which is why item `which` sits at child which + 1.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup list = (ViewGroup) content.getChildAt(0);
        assertEquals(title, ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(which + 1).performClick();
        idle();
    }

    private static Bitmap decode(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * The cast fails with ClassCastException if the view holds anything other than a
     * BitmapDrawable.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void firstPhotoPassesTheEditScreenAndFillsBothLayers() throws Exception {
        // peek leaves the request queued, so loadFirstPhoto's pick can still take it; the picker
        // is a chooser wrapping an ACTION_PICK intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        loadFirstPhoto();

        // The main area is a square whose side is the display width.
        int side = activity.rlMainScreen.getHeight();
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, side);
        // Maps the photo's own bounds through the foreground matrix; with side 480 the expected
        // result is 360 wide and centred at (240, 240).
        RectF placed = new RectF(0, 0, 200, 100);
        activity.ivImageForeground.getImageMatrix().mapRect(placed);
        assertEquals(0.75f * side, placed.width(), 1f);
        assertEquals(side / 2f, placed.centerX(), 1f);
        assertEquals(side / 2f, placed.centerY(), 1f);
        // Background: shorter side = screen, blurred at 50: the red/blue edge at x = 2 * side / 2
        // spreads about 100 px (two box passes of radius 50) and no further.
        Bitmap background = shown(activity.ivImageBackground);
        // The shorter side (100) is scaled up to side, so the background is 2 * side wide and the
        // colour edge lands at width / 2.
        assertEquals(side, background.getHeight());
        int edge = background.getWidth() / 2, y = side / 2;
        // 90 px left of the edge lies inside the spread, so some blue shows; 110 px lies beyond
        // it, so blue is 0.
        assertTrue(Color.blue(background.getPixel(edge - 90, y)) > 0);
        assertEquals(0, Color.blue(background.getPixel(edge - 110, y)));
    }

    @Test
    public void sliderReblursTheBackgroundAndZeroLeavesItSharp() throws Exception {
        loadFirstPhoto();
        // Progress 10 is expected to mean radius 10, so the spread is about 20 px: blue at 15 px
        // from the edge and none at 25 px.
        activity.discreteSeekBarBlur.setProgress(10);
        idle();
        Bitmap background = shown(activity.ivImageBackground);
        int edge = background.getWidth() / 2, y = background.getHeight() / 2;
        assertTrue(Color.blue(background.getPixel(edge - 15, y)) > 0);
        assertEquals(0, Color.blue(background.getPixel(edge - 25, y)));
        activity.discreteSeekBarBlur.setProgress(0);
        idle();
        // At 0 there is no blur at all, so even the pixel right next to the edge stays pure red.
        assertEquals(Color.RED, shown(activity.ivImageBackground).getPixel(edge - 1, y));
        assertEquals(0, activity.blurRadius);
    }

    @Test
    public void toolPanelsToggleOneAtATimeAndFrameBordersForeground() throws Exception {
        loadFirstPhoto();
        // Opening the frame panel must close the blur panel, since only one panel is shown at a
        // time.
        click(R.id.llToolBlur);
        assertEquals(View.VISIBLE, activity.llSubToolBlur.getVisibility());
        click(R.id.llToolFrame);
        assertEquals(View.GONE, activity.llSubToolBlur.getVisibility());
        assertEquals(View.VISIBLE, activity.frameTool.layout.getVisibility());

        ((ViewGroup) activity.frameTool.layout.findViewById(R.id.llFrames)).getChildAt(0).performClick();
        int side = activity.rlMainScreen.getHeight();
        // Draws the foreground view into a side x side bitmap to read the photo and frame as
        // composited.
        Bitmap drawn = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        activity.ivImageForeground.draw(new Canvas(drawn));
        // frame_01 is a white border with a transparent centre, stretched over the 3/4-wide photo:
        // white in the photo's top-left corner, the red photo inside.
        assertEquals(Color.RED, drawn.getPixel(side / 2 - side / 16, side / 2));
        // The photo is 3*side/8 tall, so its top is side/2 - 3*side/16; with side 480 the point is
        // (62, 152), 2 px inside the top-left corner where the frame's white border sits.
        assertEquals(Color.WHITE, drawn.getPixel(side / 8 + 2, side / 2 - side * 3 / 16 + 2));
        // A second click on the same tool hides its panel again.
        click(R.id.llToolFrame);
        assertEquals(View.GONE, activity.frameTool.layout.getVisibility());
    }

    @Test
    public void editToolsReloadOnlyWhatCameBackChanged() throws Exception {
        loadFirstPhoto();
        // Kept to check by identity that backing out leaves the same bitmap in place.
        Bitmap before = activity.foregroundBitmap;
        click(R.id.llToolOrientation);
        edit(); // back: nothing changed, nothing reloaded, nothing left for the next screen
        assertSame(before, activity.foregroundBitmap);
        assertNull(ScreenUtil.getInstance().pendingPhotoUri);
        click(R.id.llToolEffect);
        // Backing out of the edit screen after an effect choice must also leave no pending Uri
        // behind.
        choose("EFFECT PHOTO", 1);
        edit();
        assertNull(ScreenUtil.getInstance().pendingPhotoUri);

        click(R.id.llToolCrop);
        // Cropping is expected to keep the shorter side, turning 200x100 into 100x100.
        edit(R.id.btCrop);
        assertEquals(100, activity.foregroundBitmap.getWidth());
        assertEquals(100, activity.foregroundBitmap.getHeight());

        click(R.id.llToolEffect);
        choose("EFFECT PHOTO", 1); // blur photo
        // Option 1 followed by the effect button greys the photo; equal channels at (0, 0) show
        // the background was rebuilt from the greyed result.
        edit(R.id.btEffect);
        Bitmap background = shown(activity.ivImageBackground);
        int pixel = background.getPixel(0, 0);
        assertEquals(Color.red(pixel), Color.blue(pixel));
        assertEquals(Color.red(pixel), Color.green(pixel));
    }

    @Test
    public void changePhotoReplacesBothLayers() throws Exception {
        loadFirstPhoto();
        click(R.id.llToolChangePhoto);
        // Option 2 of the photo menu is expected to start its picker with request code 5003.
        choose("SELECT PHOTO", 2);
        pick(5003, photo(Color.GREEN, Color.GREEN));
        // (150, 50) was blue in the first photo, so green there proves the foreground was
        // replaced.
        assertEquals(Color.GREEN, activity.foregroundBitmap.getPixel(150, 50));
        assertEquals(Color.GREEN, shown(activity.ivImageBackground).getPixel(0, 0));
    }

    @Test
    public void unreadablePhotoSaysSo() throws Exception {
        loadFirstPhoto();
        click(R.id.llToolChangePhoto);
        // Option 0 is expected to use request code 5001; the file behind the Uri is never created,
        // so decoding fails and the error toast appears.
        choose("SELECT PHOTO", 0);
        pick(5001, Uri.fromFile(new File(activity.getCacheDir(), "missing.png")));
        assertEquals(activity.getString(R.string.error_img_load_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesTheSquareToTheAlbum() throws Exception {
        loadFirstPhoto();
        click(R.id.llToolSave);
        // Exactly one image in the album means a single click wrote a single file.
        List<File> saved = StorageHelper.listImages(StorageHelper.getAlbumDirectory());
        assertEquals(1, saved.size());
        Bitmap png = decode(saved.get(0));
        // The saved image is square with the side of the on-screen main area, and the toast names
        // its path.
        assertEquals(png.getWidth(), png.getHeight());
        assertEquals(activity.rlMainScreen.getWidth(), png.getWidth());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved.get(0).getPath()));
    }

    @Test
    public void withoutPhotoToolsOpenThePickerAndSaveWarns() {
        // Drops the picker started at launch so the next request read comes from the blur click.
        shadowOf(activity).getNextStartedActivityForResult();
        click(R.id.llToolBlur);
        // Without a photo the blur tool reopens the picker with the first-photo code instead of
        // showing its panel.
        assertEquals(5000, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(View.GONE, activity.llSubToolBlur.getVisibility());
        click(R.id.llToolSave);
        assertEquals("Document is null. Please choose a photo!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksAndExitFreesTheBitmaps() throws Exception {
        loadFirstPhoto();
        Bitmap foreground = activity.foregroundBitmap;
        // Back opens a confirm dialog; its positive button is the one that exits.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Exiting recycles the foreground bitmap, clears the background reference and finishes the
        // screen.
        assertTrue(foreground.isRecycled());
        assertNull(activity.backgroundBitmap);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editScreenAsksForPhotoThenRotatesCropsGreysAndHandsBack() throws Exception {
        // Built with no extras, so the edit screen starts its own ACTION_PICK request instead of
        // loading a handed-over Uri.
        ActivityController<ASCOPE_SelectPicPlusActivity> c = Robolectric.buildActivity(ASCOPE_SelectPicPlusActivity.class).setup();
        ASCOPE_SelectPicPlusActivity edit = c.get();
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(photo(Color.RED, Color.BLUE)));
        idle();
        // Rotating 200x100 gives 100x200, so the height becomes 200; the crop then keeps the
        // shorter side, 100.
        edit.findViewById(R.id.btRotate).performClick();
        assertEquals(200, edit.photo.getHeight());
        edit.findViewById(R.id.btCrop).performClick();
        assertEquals(100, edit.photo.getHeight());
        edit.findViewById(R.id.btEffect).performClick();
        // Done writes the edited image to a file and places its Uri in the shared pending slot.
        edit.findViewById(R.id.btDone).performClick();
        Bitmap result = decode(new File(ScreenUtil.getInstance().pendingPhotoUri.getPath()));
        assertEquals(100, result.getWidth());
        // (50, 10) lies inside the 100-wide result; equal red, green and blue mean the grey effect
        // was applied.
        int pixel = result.getPixel(50, 10);
        assertTrue(Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel));
    }
}
