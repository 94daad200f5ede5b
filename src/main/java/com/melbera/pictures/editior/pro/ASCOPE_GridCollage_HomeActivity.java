/*
 * Home screen with four tiles. The photo grid tile opens the collage activity, and the
 * colour-splash tile opens its own activity. The scrapbook and mirror tiles open a gallery
 * fragment inside this screen. On KitKat and later those two tiles first check for camera and
 * storage permissions; if any are missing, the system prompt is shown with a tile-specific request
 * code and that click does not open the gallery. onCreate must set the layout before initViews
 * runs, because initViews looks up the tiles that the click handlers use.
 */
package com.melbera.pictures.editior.pro;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melbera.pictures.editior.pro.Collage_activities.ASCOPE_CollageSuperMainActivity;
import com.melbera.pictures.editior.pro.ColorSplash.ASCOPE_ColorSplash_HomeActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.GalleryFragment;
import unnamed.GalleryFragmentLoader;

public class ASCOPE_GridCollage_HomeActivity extends AppCompatActivity {

    public RelativeLayout photoGridLayout;
    public LinearLayout scrapbookLayout;
    public LinearLayout mirrorLayout;
    /**
     * Request code sent with the mirror tile's permission prompt, distinct from the scrapbook code
     * 33.
     */
    public int mirrorPermissionRequestCode = 55;
    public int scrapbookPermissionRequestCode = 33;
    public RelativeLayout colorSplashLayout;

    public static boolean checkScrapbookPermissions(ASCOPE_GridCollage_HomeActivity activity) {
        return activity.requestScrapbookPermissions();
    }

    public static boolean checkMirrorPermissions(ASCOPE_GridCollage_HomeActivity activity) {
        return activity.requestMirrorPermissions();
    }

    /**
     * Checks storage read, storage write and camera, and collects each one not granted, in that
     * order. Returns true when none is missing; otherwise it requests only the missing ones under
     * mirrorPermissionRequestCode and returns false. Example: with storage granted but camera
     * denied, the prompt gets a one-element array holding CAMERA with code 55.
     */
    public final boolean requestMirrorPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        int readExternalStoragePermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        List stringArrayList = new ArrayList();
        if (readExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            stringArrayList.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            stringArrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            stringArrayList.add("android.permission.CAMERA");
        }
        if (stringArrayList.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, (String[]) stringArrayList.toArray(new String[stringArrayList.size()]), mirrorPermissionRequestCode);
        return false;
    }

    /**
     * Same checks and order as requestMirrorPermissions; it differs only in sending
     * scrapbookPermissionRequestCode (33), so a result can be told apart from the mirror tile's.
     */
    public final boolean requestScrapbookPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        int readExternalStoragePermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        List stringArrayList = new ArrayList();
        if (readExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            stringArrayList.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            stringArrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            stringArrayList.add("android.permission.CAMERA");
        }
        if (stringArrayList.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, (String[]) stringArrayList.toArray(new String[stringArrayList.size()]), scrapbookPermissionRequestCode);
        return false;
    }

    /**
     * Holds the fragment from the latest showGalleryFragment call; each call overwrites it.
     */
    public GalleryFragment galleryFragment;

    public final void initViews() {
        photoGridLayout = findViewById(R.id.rlPhotoGrid);
        scrapbookLayout = findViewById(R.id.llScrapbook);
        mirrorLayout = findViewById(R.id.ll_mirror);
        colorSplashLayout = findViewById(R.id.rlColorSplash);

        photoGridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ASCOPE_GridCollage_HomeActivity.this, ASCOPE_CollageSuperMainActivity.class);
                startActivity(intent);
            }
        });

        scrapbookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below KitKat the permission check is skipped and the gallery opens at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    openScrapbookGallery(false, true, false);
                } else if (checkScrapbookPermissions(ASCOPE_GridCollage_HomeActivity.this)) {
                    openScrapbookGallery(false, true, false);
                }
            }
        });

        mirrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror opens the gallery with mirror, collage and single-image modes on and the
                // camera off.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    showGalleryFragment(true, true, false, true);
                } else if (checkMirrorPermissions(ASCOPE_GridCollage_HomeActivity.this)) {
                    showGalleryFragment(true, true, false, true);
                }
            }
        });

        colorSplashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ASCOPE_GridCollage_HomeActivity.this, ASCOPE_ColorSplash_HomeActivity.class));
            }
        });

    }

    /**
     * Passes the flags through with single-image mode off; the scrapbook tile calls it with
     * collage on and mirror and camera off.
     */
    public void openScrapbookGallery(boolean mirrorMode, boolean collageMode, boolean cameraEnabled) {
        showGalleryFragment(mirrorMode, collageMode, cameraEnabled, false);
    }

    /**
     * Shows the fragment in gallery_fragment_container first, then sets its modes on the returned
     * instance. The max count is set only outside collage mode; both tiles here pass collageMode
     * true, so neither sets it.
     */
    public void showGalleryFragment(boolean mirrorMode, boolean collageMode, boolean cameraEnabled, boolean singleImageMode) {
        galleryFragment = GalleryFragmentLoader.showGallery(this, R.id.gallery_fragment_container, null, true, null);
        galleryFragment.setMirrorMode(mirrorMode);
        galleryFragment.setSingleImageMode(singleImageMode);
        galleryFragment.setCollageMode(collageMode);
        galleryFragment.setCameraEnabled(cameraEnabled);
        if (!collageMode) {
            galleryFragment.setMaxCount(GalleryFragment.defaultMaxCount);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ascope_activity_home);
        // Runs after setContentView, because findViewById needs the inflated layout.
        initViews();
    }

}
