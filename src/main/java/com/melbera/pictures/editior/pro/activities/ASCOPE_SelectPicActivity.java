/*
 * Two click handlers each start a screen for a result, and onActivityResult joins both paths. The
 * camera handler creates cameraFile before starting the camera, so the result step can turn that
 * same file into a file uri; the library path relies on the other screen to leave its own uri. Any
 * result other than RESULT_OK returns early and leaves this chooser open for another try.
 */
package com.melbera.pictures.editior.pro.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.melbera.pictures.editior.pro.R;

import java.io.File;

import unnamed.ScreenUtil;
import unnamed.StorageHelper;

/**
 * Photo source chooser: a camera shot saved in the album folder, or an image from the library.
 * The photo goes back through ScreenUtil.pendingPhotoUri; started with "EXTRA_OPEN_EDITOR" it
 * then opens the editor with it.
 */
public class ASCOPE_SelectPicActivity extends AppCompatActivity {
    /**
     * Request codes that let onActivityResult tell a camera result from a library result.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_LIBRARY = 2;

    public RelativeLayout rlTopHolder;
    public RelativeLayout rlBottomHolder;
    public RelativeLayout rlStepNumber;
    public TextView tvChoiceCamera;
    public TextView tvChoiceLibrary;
    /**
     * Target of the latest camera request. It is set when the camera is chosen and read back when
     * the camera's result arrives, and it is null until then.
     */
    public File cameraFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ascope_activity_select_pic);
        ButterKnife.bind(this);
        tvChoiceCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Milliseconds in the name give each shot its own file, as IMG_<millis>.jpg in the
                // album directory.
                cameraFile = new File(StorageHelper.getAlbumDirectory(), "IMG_" + System.currentTimeMillis() + ".jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app writes to this content uri. Its authority, the package name plus
                // ".provider", must match a FileProvider declared for the app, and the write grant
                // added next lets the camera app write to it.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ASCOPE_SelectPicActivity.this, getPackageName() + ".provider", cameraFile));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CAMERA);
            }
        });
        tvChoiceLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(ASCOPE_SelectPicActivity.this, ASCOPE_SelectPicCollectActivity.class), REQUEST_LIBRARY);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or library screen ends here without finish, so the chooser stays on
        // screen.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // Only the camera path sets the uri here, from the file created before the camera
            // started.
            ScreenUtil.getInstance().pendingPhotoUri = Uri.fromFile(cameraFile);
        }
        // The library screen has already set pendingPhotoUri.
        if (getIntent().getBooleanExtra("EXTRA_OPEN_EDITOR", false)) {
            startActivity(new Intent(this, ASCOPE_PhotoEditorKaroActivity.class).putExtra("EXTRA_FROM_PHOTO", true));
        }
        // The chooser closes after any successful result, whether or not the editor was opened.
        finish();
    }
}
