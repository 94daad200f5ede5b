package com.melbera.pictures.editior.pro.ColorSplash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.melbera.pictures.editior.pro.ColorSplash.socialnetwork.activity.ColorSplash_AllPhotosActivity;
import com.melbera.pictures.editior.pro.ColorSplash.socialnetwork.activity.ColorSplash_BaseDrawerActivity;
import com.melbera.pictures.editior.pro.ColorSplash.splashmodule.activity.ColorSplash_SplashActivity;
import com.melbera.pictures.editior.pro.R;

import java.io.IOException;
import java.io.InputStream;

import unnamed.SplashStorage;
import unnamed.SplashUtils;
import unnamed.ToastUtil;

/**
 * Colour-splash home inside the social drawer: picks a photo from the device and opens the
 * brush editor on it, or opens the photo gallery.
 */
public class ASCOPE_ColorSplash_HomeActivity extends ColorSplash_BaseDrawerActivity {
    public static final int REQUEST_PICK_PHOTO = 21;
    /** Longest side of the photo the editor works on. */
    private static final int MAX_SIDE = 1280;
    /** The address of the photo picked last; the editor clears it when it accepts. */
    public static String pickedImageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ascope_colorsplash_home);
        findViewById(R.id.btnSplashPickPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.splash_pick_photo)), REQUEST_PICK_PHOTO);
            }
        });
        findViewById(R.id.btnSplashAllPhotos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorSplash_AllPhotosActivity.start(ASCOPE_ColorSplash_HomeActivity.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a result without an address is ignored
        // without a message.
        if (requestCode != REQUEST_PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap photo = null;
        // An unreadable stream and a refused permission both end with photo still null, so the
        // toast below reports them.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            photo = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        }
        if (photo == null) {
            ToastUtil.showToast(this, R.string.splash_photo_unreadable);
            return;
        }
        // Shrinks so that the longer side is at most MAX_SIDE, keeping the aspect ratio. For
        // example, 4000x3000 gives scale 0.32 and 1280x960. The scale is capped at 1, so a smaller
        // photo is never enlarged.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(photo.getWidth(), photo.getHeight()));
        if (scale < 1f) {
            photo = Bitmap.createScaledBitmap(photo, Math.round(photo.getWidth() * scale), Math.round(photo.getHeight() * scale), true);
        }
        // Set only after the photo decoded; after a failed pick the previous address stays.
        pickedImageUri = data.getData().toString();
        // The bitmap is saved before the editor starts, so the editor opens on this photo.
        SplashStorage.saveBitmap(this, photo);
        // A new photo: the brush takes its colours from this photo, not from an earlier one.
        SplashUtils.sharedBitmap = null;
        startActivity(new Intent(this, ColorSplash_SplashActivity.class));
    }
}
