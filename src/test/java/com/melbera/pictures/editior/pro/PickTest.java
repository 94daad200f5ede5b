/*
 * Exercises the photo chooser screen and the library screen it starts, following what comes back
 * through the ScreenUtil pending photo Uri. setUp clears that shared Uri and builds the chooser.
 * The library test starts the collect screen from the chooser's own intent, switches its three
 * tabs through page and taps grid items, then opens the editor on the handed-back address. The
 * camera test drives the capture request and its result with the open-editor flag set.
 */
package com.melbera.pictures.editior.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.melbera.pictures.editior.pro.activities.ASCOPE_PhotoEditorKaroActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_SelectPicActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_SelectPicCollectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import unnamed.GalleryFragment;
import unnamed.LayerItem;
import unnamed.ScreenUtil;
import unnamed.StorageHelper;

@RunWith(RobolectricTestRunner.class)
public class PickTest {
    /**
     * Rebuilt in each test: setUp makes a plain one and the camera test replaces it with one
     * carrying the open-editor extra.
     */
    ASCOPE_SelectPicActivity chooser;

    @Before
    public void setUp() {
        ScreenUtil.getInstance().pendingPhotoUri = null;
        chooser = Robolectric.setupActivity(ASCOPE_SelectPicActivity.class);
    }

    /**
     * Clicks the tab header, runs the looper and asserts the pager followed, then looks the page
     * up by the "android:switcher:" tag FragmentPagerAdapter gives its pages; the result is null
     * if that page was never created.
     */
    GalleryFragment page(ASCOPE_SelectPicCollectActivity collect, int tab) {
        collect.tabHost.getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tab, collect.pager.getCurrentItem());
        return (GalleryFragment) collect.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
    }

    @Test
    public void libraryTabsListTheirImagesAndTapHandsPathBack() throws Exception {
        // The first tab is expected to list the two media entries in reverse of the order they
        // come back in.
        List<String> media = HomeTest.putInMediaStore("old.jpg", "new.jpg");
        File saved = new File(StorageHelper.getAlbumDirectory(), "saved.png");
        // An empty file is enough, since only its path is compared in the album tab.
        new FileOutputStream(saved).close();

        chooser.tvChoiceLibrary.performClick();
        // The collect screen is built from the exact intent the chooser started so it sees the
        // same extras.
        Intent request = shadowOf(chooser).getNextStartedActivity();
        ASCOPE_SelectPicCollectActivity collect = Robolectric.buildActivity(ASCOPE_SelectPicCollectActivity.class, request).setup().get();

        assertEquals(Arrays.asList(media.get(1), media.get(0)), page(collect, 0).photoList);
        // The second tab lists asset addresses, and only these two.
        assertEquals(Arrays.asList("file:///android_asset/backgrounds/bg_02.png", "file:///android_asset/backgrounds/bg_03.png"),
                page(collect, 1).photoList);
        GalleryFragment album = page(collect, 2);
        assertEquals(Arrays.asList(saved.getAbsolutePath()), album.photoList);

        // Swiping the pager moves the tab mark too.
        collect.pager.setCurrentItem(0);
        // The tab mark is shown through alpha: 1 on the current tab, below 1 on the others.
        assertTrue(collect.tabHost.getChildAt(0).getAlpha() == 1f);
        assertTrue(collect.tabHost.getChildAt(2).getAlpha() < 1f);

        collect.pager.setCurrentItem(2);
        ((GridView) album.getView()).performItemClick(null, 0, 0);
        assertEquals(Uri.fromFile(saved), ScreenUtil.getInstance().pendingPhotoUri);
        assertTrue(collect.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(collect).getResultCode());

        // Built without the open-editor extra, the chooser only finishes on an OK result and
        // starts nothing, even with null data.
        shadowOf(chooser).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(chooser.isFinishing());
        assertNull(shadowOf(chooser).getNextStartedActivity());

        // A background comes back as an asset address, which the editor adds as a photo layer.
        ((GridView) page(collect, 1).getView()).performItemClick(null, 0, 0);
        // Asset entries come back as parsed asset Uris, not as file paths.
        assertEquals(Uri.parse("file:///android_asset/backgrounds/bg_02.png"), ScreenUtil.getInstance().pendingPhotoUri);
        // Set before the editor is built so its async layer loading runs inline.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ASCOPE_PhotoEditorKaroActivity editor = Robolectric.buildActivity(ASCOPE_PhotoEditorKaroActivity.class,
                new Intent().putExtra("EXTRA_FROM_PHOTO", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LayerItem.Type.PHOTO, editor.layers.get(0).type);
    }

    @Test
    public void cameraShotOpensEditorWhenAsked() throws Exception {
        // With this extra the chooser is expected to open the editor after a successful shot.
        Intent start = new Intent().putExtra("EXTRA_OPEN_EDITOR", true);
        chooser = Robolectric.buildActivity(ASCOPE_SelectPicActivity.class, start).setup().get();
        chooser.tvChoiceCamera.performClick();
        Intent capture = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // Cancelled: nothing handed back, the chooser stays.
        shadowOf(chooser).receiveResult(capture, Activity.RESULT_CANCELED, null);
        // A cancelled capture leaves the pending Uri as setUp cleared it, and the chooser stays
        // open.
        assertNull(ScreenUtil.getInstance().pendingPhotoUri);
        assertFalse(chooser.isFinishing());

        // The camera app writes the shot where the chooser's content Uri points.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture target is a content Uri; the test writes straight to the chooser's
        // cameraFile in place of a camera app.
        assertEquals("content", output.getScheme());
        try (OutputStream out = new FileOutputStream(chooser.cameraFile)) {
            // Three bytes make the copy recognisable by length alone.
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(chooser).receiveResult(capture, Activity.RESULT_OK, null);
        File shot = new File(ScreenUtil.getInstance().pendingPhotoUri.getPath());
        // The shot ends up in the album directory with the same three bytes.
        assertEquals(StorageHelper.getAlbumDirectory(), shot.getParentFile());
        assertEquals(3, shot.length());
        Intent editor = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ASCOPE_PhotoEditorKaroActivity.class.getName(), editor.getComponent().getClassName());
        // The editor is asked to load the photo, and the chooser closes behind it.
        assertTrue(editor.getBooleanExtra("EXTRA_FROM_PHOTO", false));
        assertTrue(chooser.isFinishing());
    }
}
