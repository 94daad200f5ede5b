/*
 * Inflates the picker row and, for each asset path, decodes the whole frame on the calling thread
 * and adds a 56dp view of it. A tapped view hands its decoded bitmap and the frames folder name to
 * the listener. A frame whose asset cannot be opened is logged and left out.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melbera.pictures.editior.pro.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** A scrolling row of frames; tapping one hands its bitmap to the listener. */
public class FramePicker {
    public interface OnFrameSelectedListener {
        void onFrameSelected(Bitmap bitmap, String category);
    }

    public final View layout;

    /** frames are "file:///android_asset/..." paths (FrameAssets.getFrames). */
    public FramePicker(Activity activity, List<String> frames, final OnFrameSelectedListener listener) {
        layout = activity.getLayoutInflater().inflate(R.layout.ascope_frame_picker_row, null);
        LinearLayout row = layout.findViewById(R.id.llFrames);
        int size = DensityUtil.dpToPx(activity, 56);
        for (String path : frames) {
            // Every path must start with the asset prefix, which is cut off to get the asset name;
            // a shorter string throws StringIndexOutOfBoundsException, which this catch does not
            // handle.
            try (InputStream in = activity.getAssets().open(path.substring("file:///android_asset/".length()))) {
                // Decoded at full size and scaled by the view; data that is not an image gives
                // null, and that null is still added and passed on a tap.
                final Bitmap frame = BitmapFactory.decodeStream(in);
                ImageView item = new ImageView(activity);
                item.setImageBitmap(frame);
                // The category is always FrameAssets.FOLDER, whichever frame is tapped.
                item.setOnClickListener(v -> listener.onFrameSelected(frame, FrameAssets.FOLDER));
                row.addView(item, new LinearLayout.LayoutParams(size, size));
            } catch (IOException e) {
                // An asset that fails to open skips only its own frame.
                e.printStackTrace();
            }
        }
    }
}
