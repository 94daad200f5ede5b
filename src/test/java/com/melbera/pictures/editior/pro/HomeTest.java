/*
 * Robolectric tests of the grid collage home screen and its photo gallery. putInMediaStore() seeds
 * Robolectric's MediaStore and returns the stored file paths; setUp() adds three images and starts
 * the home activity, so every test sees a store of three photos. The tests check the splash
 * progress, the tiles that open other screens, the permission requests sent before a gallery is
 * shown, and the modes, order and selection rules of GalleryFragment, which shownGallery() looks
 * up after idling the main looper.
 */
package com.melbera.pictures.editior.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.melbera.pictures.editior.pro.Collage_activities.ASCOPE_CollageSuperMainActivity;
import com.melbera.pictures.editior.pro.ColorSplash.ASCOPE_ColorSplash_HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.GalleryFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static final String CAMERA = "android.permission.CAMERA";
    static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Puts images into Robolectric's MediaStore, oldest first, and returns their paths there;
     * also makes Picasso usable (Robolectric installs no manifest providers).
     */
    static List<String> putInMediaStore(String... names) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, names[i]);
            // RELATIVE_PATH places the row under Pictures/, where the store then gives it a file
            // path.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/");
            Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The store dates an insert by the clock, in seconds: set distinct dates.
            values.clear();
            // Dates 1000, 1001 and 1002 make c.jpg newest, so a newest-first list is c, b, a,
            // which the scrapbook test checks as media indexes 2, 1, 0.
            values.put(MediaStore.Images.Media.DATE_ADDED, 1000 + i);
            RuntimeEnvironment.getApplication().getContentResolver().update(uri, values, null, null);
            // Reads back the DATA column to learn the path the store chose; the try-with-resources
            // closes the cursor.
            try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                cursor.moveToFirst();
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }

    ASCOPE_GridCollage_HomeActivity home;
    List<String> media;

    @Before
    public void setUp() {
        media = putInMediaStore("a.jpg", "b.jpg", "c.jpg");
        home = Robolectric.setupActivity(ASCOPE_GridCollage_HomeActivity.class);
    }

    void grant(String... permissions) {
        // Grants on the application, so later permission checks from the home activity pass for
        // these names.
        shadowOf(home.getApplication()).grantPermissions(permissions);
    }

    GalleryFragment shownGallery() {
        // Idling first lets a pending fragment transaction commit; the lookup returns null when no
        // gallery is shown.
        shadowOf(Looper.getMainLooper()).idle();
        return (GalleryFragment) home.getSupportFragmentManager().findFragmentById(R.id.gallery_fragment_container);
    }

    @Test
    public void splashFillsProgressThenOpensHome() throws Exception {
        ASCOPE_GridCollage_SplashActivity splash = Robolectric.setupActivity(ASCOPE_GridCollage_SplashActivity.class);
        // The splash advances on real time, so this polls up to 200 × 50 ms, about 10 s, stopping
        // early once it finishes.
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ProgressBar bar = splash.findViewById(R.id.progressBar);
        assertEquals(100, bar.getProgress());
        assertEquals(100, splash.progress);
        assertTrue(splash.isFinishing());
        assertEquals(ASCOPE_GridCollage_HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photoGridAndColorSplashTilesOpenTheirScreens() {
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.rlPhotoGrid).performClick();
        assertEquals(ASCOPE_CollageSuperMainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.rlColorSplash).performClick();
        assertEquals(ASCOPE_ColorSplash_HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrapbookAndMirrorRequestOnlyMissingPermissions() {
        home.findViewById(R.id.llScrapbook).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // With nothing granted, scrapbook asks for read, write and camera in that order under
        // request code 33.
        assertEquals(33, request.requestCode);
        assertArrayEquals(new String[]{READ, WRITE, CAMERA}, request.requestedPermissions);

        grant(READ, WRITE);
        home.findViewById(R.id.ll_mirror).performClick();
        request = shadowOf(home).getLastRequestedPermission();
        // With storage granted, mirror asks only for the missing camera permission, under code 55,
        // and no gallery appears yet.
        assertEquals(55, request.requestCode);
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);
        assertNull(shownGallery());
    }

    @Test
    public void scrapbookWithPermissionsShowsCollageGalleryOfMediaStore() {
        grant(READ, WRITE, CAMERA);
        home.findViewById(R.id.llScrapbook).performClick();
        GalleryFragment gallery = shownGallery();
        assertTrue(gallery.collageMode);
        assertFalse(gallery.cameraEnabled || gallery.singleImageMode || gallery.mirrorMode);
        assertEquals(Arrays.asList(media.get(2), media.get(1), media.get(0)), gallery.photoList);
        assertEquals(3, ((GridView) gallery.getView()).getAdapter().getCount());

        // Collage taps select up to the cap; a second tap unselects.
        gallery.setMaxCount(2);
        GridView grid = (GridView) gallery.getView();
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(null, i, i);
        }
        assertEquals(Arrays.asList(media.get(2), media.get(1)), gallery.selectedPhotos);
        grid.performItemClick(null, 0, 0);
        assertEquals(Arrays.asList(media.get(1)), gallery.selectedPhotos);

        // Closing removes the fragment, so the container is empty after the next idle.
        gallery.close(null);
        assertNull(shownGallery());
    }

    @Test
    public void mirrorWithPermissionsShowsSingleImageGallery() {
        grant(READ, WRITE, CAMERA);
        home.findViewById(R.id.ll_mirror).performClick();
        GalleryFragment gallery = shownGallery();
        assertTrue(gallery.mirrorMode && gallery.singleImageMode);
        assertFalse(gallery.cameraEnabled);
        GridView grid = (GridView) gallery.getView();
        // In single-image mode the second tap replaces the first: position 2 is the oldest photo,
        // a.jpg, which becomes the only selection.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        assertEquals(Arrays.asList(media.get(0)), gallery.selectedPhotos);
    }

    @Test
    public void collageScreenFollowsStatusAndCameraTileOpensCamera() {
        // Status 3 gives a single-image gallery rather than a collage one; the screen started
        // without the extra below uses collage mode.
        Intent intent = new Intent(home, ASCOPE_CollageSuperMainActivity.class).putExtra("status", 3);
        ASCOPE_CollageSuperMainActivity beauty = Robolectric.buildActivity(ASCOPE_CollageSuperMainActivity.class, intent).setup().get();
        assertTrue(beauty.galleryFragment.singleImageMode);
        assertFalse(beauty.galleryFragment.collageMode);

        ASCOPE_CollageSuperMainActivity grid = Robolectric.setupActivity(ASCOPE_CollageSuperMainActivity.class);
        GalleryFragment gallery = grid.galleryFragment;
        assertTrue(gallery.collageMode);
        gallery.setCameraEnabled(true);
        gallery.refreshPhotos();
        GridView view = (GridView) gallery.getView();
        // Enabling the camera adds one tile in front of the three photos, making four; tapping
        // position 0 starts image capture and selects nothing.
        assertEquals(4, view.getAdapter().getCount());
        view.performItemClick(null, 0, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(grid).getNextStartedActivity().getAction());
        assertTrue(gallery.selectedPhotos.isEmpty());
    }
}
