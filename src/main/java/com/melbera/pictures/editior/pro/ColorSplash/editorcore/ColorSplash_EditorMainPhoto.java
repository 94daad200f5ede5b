/*
 * Reads the bitmap SplashStorage.loadFinalBitmap returns for this activity and puts it into the
 * layout's single image view, once, when the screen is created.
 */
package com.melbera.pictures.editior.pro.ColorSplash.editorcore;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melbera.pictures.editior.pro.R;

import unnamed.SplashStorage;

/** Shows the image the colour-splash editor saved last. */
public class ColorSplash_EditorMainPhoto extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ascope_colorsplash_editor_main);
        ImageView imageView = findViewById(R.id.editorMainImage);
        // Loaded only on create, so a later save does not change this view until the screen is
        // created again.
        imageView.setImageBitmap(SplashStorage.loadFinalBitmap(this));
    }
}
