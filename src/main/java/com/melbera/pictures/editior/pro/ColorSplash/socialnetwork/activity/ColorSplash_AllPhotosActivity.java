/*
 * Shows the device's photos inside a gallery fragment. On creation it binds its views and checks
 * storage read permission. With permission it attaches a gallery fragment and hides the toolbar;
 * without it, it shows the no-photo text and hides the progress bar. Back presses and the toolbar
 * arrow both go through closeGallery. That method closes an open gallery and restores the toolbar,
 * and only when no gallery is open does it fall back to default back handling. The static start
 * method launches the screen with request code 10 and raises a shared flag in SplashUtils.
 */
package com.melbera.pictures.editior.pro.ColorSplash.socialnetwork.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.pictures.editior.pro.R;

import unnamed.GalleryFragment;
import unnamed.GalleryFragmentLoader;
import unnamed.SplashUtils;

public class ColorSplash_AllPhotosActivity extends AppCompatActivity {
    public GalleryFragment galleryFragment;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public TextView noPhotoText;
    public Toolbar toolbar;

    public static void start(Activity activity) {
        // The request code 10 is the same value onActivityResult here matches before reloading the
        // photos.
        activity.startActivityForResult(new Intent(activity, ColorSplash_AllPhotosActivity.class), 10);
        SplashUtils.allPhotosOpened = true;
    }

    @SuppressLint("WrongConstant")
    public void showGallery(boolean mirrorMode, boolean collageMode, boolean cameraEnabled) {
        this.toolbar.setVisibility(View.GONE);
        // The returned fragment is kept in a field so closeGallery can tell whether a gallery is
        // showing. The three mode setters below are applied to that same instance.
        this.galleryFragment = GalleryFragmentLoader.showGallery(this, R.id.gallery_fragment_container, null, true, null);
        this.galleryFragment.setMirrorMode(mirrorMode);
        this.galleryFragment.setCollageMode(collageMode);
        this.galleryFragment.setCameraEnabled(cameraEnabled);
    }

    public void closeGallery() {
        // A non-null field means a gallery is open, so the first back press closes it and shows
        // the toolbar again. The next press finds the field null and leaves the screen. The else
        // branch calls super.onBackPressed because this class's own onBackPressed calls
        // closeGallery and would loop.
        GalleryFragment fragment = this.galleryFragment;
        if (fragment != null) {
            fragment.close(null);
            this.galleryFragment = null;
            this.toolbar.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("WrongConstant")
    public void loadPhotos() {
        // Nothing happens until the list and empty-text views bound in onCreate are present.
        if (this.recyclerView != null && this.noPhotoText != null) {
            // With read permission, the gallery opens in plain mode, with mirror, collage and
            // camera all off. Without it, the empty-state text is shown and the spinner hidden.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showGallery(false, false, false);
                return;
            }
            this.noPhotoText.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results for request code 10 rerun loadPhotos, which checks the permission again.
        if (requestCode == 10) {
            loadPhotos();
        }
    }

    @Override
    public void onBackPressed() {
        closeGallery();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ascope_scolorsplash_sall_sphotos_sactivity);
        this.recyclerView = findViewById(R.id.rvUserProfile);
        this.noPhotoText = findViewById(R.id.noPhotoYet);
        this.progressBar = findViewById(R.id.progressBar);
        this.toolbar = findViewById(R.id.toolbarPhotos);
        // The back arrow acts like the back key: it closes an open gallery or otherwise leaves the
        // screen.
        this.toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.arrow_back_black_24));
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("uuuuuuuuuu", "pppppppppp");
                ColorSplash_AllPhotosActivity.this.closeGallery();
            }
        });
        // loadPhotos runs last because it needs the views bound above.
        loadPhotos();
    }
}
