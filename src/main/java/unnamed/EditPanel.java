/*
 * A button that hands the active photo layer to the editing screen. The photo must have a uri, so
 * one without is first written to a PNG in the cache directory and the file's uri is stored back
 * on the view. Then the uri goes into ScreenUtil's pendingPhotoUri, the activity's mode becomes
 * PHOTO_EFFECT_OUTSIDE and ASCOPE_SelectPicPlusActivity starts with only the PREF_FROM_URI flag in
 * its extras.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.melbera.pictures.editior.pro.R;
import com.melbera.pictures.editior.pro.activities.ASCOPE_PhotoEditingsExtentActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_SelectPicPlusActivity;
import com.melbera.pictures.editior.pro.views.SmartImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The photo layer's tool: opens the edit screen on the selected photo (saved to the cache first
 * when it has no file), in mode PHOTO_EFFECT_OUTSIDE, so the result replaces it on return.
 */
public class EditPanel {
    public final View view;

    public EditPanel(final ASCOPE_PhotoEditingsExtentActivity activity) {
        Button button = new Button(activity);
        button.setText(R.string.editor_edit_photo);
        button.setOnClickListener(v -> {
            // Any other layer type, or no active view at all (null fails instanceof), makes the
            // tap do nothing.
            if (!(activity.activeImageView instanceof SmartImageView)) {
                return;
            }
            SmartImageView photo = (SmartImageView) activity.activeImageView;
            if (photo.getImageUri() == null) {
                // The timestamp in the name keeps exports made at different times in separate
                // files.
                File file = new File(activity.getCacheDir(), "layer_" + System.currentTimeMillis() + ".png");
                // PNG is lossless, so the quality of 100 has no effect; the cast requires the
                // photo's drawable to be a BitmapDrawable.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    ((BitmapDrawable) photo.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    // On a write error the tap stops here, leaving the mode and pending uri as
                    // they were.
                    ToastUtil.showToast(activity, R.string.error_img_not_found);
                    return;
                }
                // Storing the uri on the view means the next tap reuses this file instead of
                // writing again.
                photo.setImageUri(Uri.fromFile(file));
            }
            // The uri goes through this shared instance rather than the intent.
            ScreenUtil.getInstance().pendingPhotoUri = photo.getImageUri();
            activity.mode = ASCOPE_PhotoEditingsExtentActivity.Mode.PHOTO_EFFECT_OUTSIDE;
            Intent intent = new Intent(activity, ASCOPE_SelectPicPlusActivity.class);
            intent.putExtra("PREF_FROM_URI", true);
            Navigator.go(activity, intent);
        });
        view = button;
    }
}
