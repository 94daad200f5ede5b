package com.melbera.pictures.editior.pro.Collage_activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.GalleryFragment;
import unnamed.GalleryFragmentLoader;

/**
 * Collage entry screen: the gallery, in collage mode for extra "status" 1 (grid, the default) and
 * 2 (scrapbook), in single-image mode for 3 (beauty).
 */
public class ASCOPE_CollageSuperMainActivity extends AppCompatActivity {
    public GalleryFragment galleryFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 1, grid collage.
        int status = getIntent().getIntExtra("status", 1);
        galleryFragment = GalleryFragmentLoader.showGallery(this, android.R.id.content, null, true, null);
        // Every status but 3 opens collage mode, including unknown values. Only 3 turns
        // single-image mode on, and the two modes are always opposite.
        galleryFragment.setCollageMode(status != 3);
        galleryFragment.setSingleImageMode(status == 3);
    }
}
