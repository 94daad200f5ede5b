/*
 * onCreate wires four buttons and then either loads the pending uri or starts a gallery pick whose
 * result is loaded in onActivityResult. Every loaded or edited bitmap goes through show, which
 * replaces the photo field, so each button transforms the bitmap left by the previous edit and
 * edits add up. done compresses that field to a PNG in the cache directory before closing.
 */
package com.melbera.pictures.editior.pro.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.melbera.pictures.editior.pro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.BitmapLoaderTask;
import unnamed.BitmapLoadCallback;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;

/**
 * The photo edit screen: square crop, a quarter turn and a grey effect. The photo comes from
 * ScreenUtil.pendingPhotoUri when started with "PREF_FROM_URI", else from the gallery; Done writes
 * the result to a new file and puts its uri in ScreenUtil.pendingPhotoUri. Back leaves it as it was.
 */
public class ASCOPE_SelectPicPlusActivity extends Activity {
    public static final int REQUEST_PICK = 1;
    public Bitmap photo;
    public ImageView ivPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ascope_activity_select_pic_plus);
        ivPhoto = findViewById(R.id.ivPhoto);
        findViewById(R.id.btCrop).setOnClickListener(v -> {
            // Crop keeps the centred square of the shorter side. For example, a 400x300 photo
            // gives side 300 and offsets (50, 0).
            int side = Math.min(photo.getWidth(), photo.getHeight());
            show(Bitmap.createBitmap(photo, (photo.getWidth() - side) / 2, (photo.getHeight() - side) / 2, side, side));
        });
        findViewById(R.id.btRotate).setOnClickListener(v -> {
            Matrix matrix = new Matrix();
            // Each press turns the current bitmap another 90 degrees. createBitmap with a matrix
            // sizes the result to the rotated bounds, so a 400x300 photo becomes 300x400, and the
            // true flag filters the pixels.
            matrix.postRotate(90);
            show(Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true));
        });
        findViewById(R.id.btEffect).setOnClickListener(v -> {
            // The grey copy keeps the photo's size and uses ARGB_8888 so alpha survives.
            // Saturation 0 in the colour matrix maps each pixel to its grey level.
            Bitmap grey = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
            ColorMatrix noColour = new ColorMatrix();
            noColour.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(noColour));
            new Canvas(grey).drawBitmap(photo, 0, 0, paint);
            show(grey);
        });
        findViewById(R.id.btDone).setOnClickListener(v -> done());
        // The extra picks the source: either the uri left by an earlier screen, or a gallery pick
        // that returns through onActivityResult.
        if (getIntent().getBooleanExtra("PREF_FROM_URI", false)) {
            load(ScreenUtil.getInstance().pendingPhotoUri);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    .setType("image/*"), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data uri, closes the screen because there is no photo
        // to edit.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            load(data.getData());
        } else {
            finish();
        }
    }

    private void load(Uri uri) {
        // The callback's result is cast to Bitmap and shown. On failure a toast appears and the
        // screen closes.
        new BitmapLoaderTask(this, uri, new BitmapLoadCallback() {
            @Override
            public void onLoaded(Object result) {
                show((Bitmap) result);
            }

            @Override
            public void onFailed(Object message) {
                ToastUtil.showToast(ASCOPE_SelectPicPlusActivity.this, R.string.error_img_load_fail);
                finish();
            }
        }).execute();
    }

    private void show(Bitmap bitmap) {
        // photo is assigned only here, so it always matches what the ImageView shows, and the next
        // edit starts from it.
        photo = bitmap;
        ivPhoto.setImageBitmap(bitmap);
    }

    private void done() {
        // Each save gets a new timestamped name in the app's cache directory. The quality of 100
        // has no effect for PNG, which is lossless.
        File file = new File(getCacheDir(), "edited_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The uri is set only after compress has run on the open stream. On an IOException the
            // earlier pendingPhotoUri stays in place, and the screen closes either way.
            ScreenUtil.getInstance().pendingPhotoUri = Uri.fromFile(file);
        } catch (IOException e) {
            ToastUtil.showToast(this, "Could not save the photo");
        }
        finish();
    }
}
