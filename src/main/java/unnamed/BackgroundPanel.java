/*
 * Builds a horizontally scrolling row of 56dp thumbnails of the background paths from PhotoLoader;
 * a tapped thumbnail's full image is loaded with Picasso into the given image view. The panel
 * starts shown or hidden and is toggled through setPanelVisible.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.List;

/** A row of the shipped backgrounds; a tap puts that background into the given image view. */
public class BackgroundPanel {
    public interface PathListener {
        void onPath(String path);
    }

    public final View view;

    public BackgroundPanel(Activity activity, boolean hidden, final ImageView imageView) {
        // The lambda is the PathListener; each tap starts a new Picasso load into imageView, which
        // replaces the view's earlier request.
        view = thumbRow(activity, PhotoLoader.loadBackgroundPaths(activity), path -> Picasso.get().load(path).into(imageView));
        setPanelVisible(!hidden);
    }

    public void setPanelVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden panel takes no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A scrolling row of square thumbnails of the given images, reporting the tapped one. */
    static HorizontalScrollView thumbRow(Context context, List<String> paths, final PathListener listener) {
        LinearLayout row = new LinearLayout(context);
        // 56dp in pixels, e.g. 112 at density 2; the same size decodes each image and sizes its
        // view, so thumbnails load at their shown size.
        int size = DensityUtil.dpToPx(context, 56);
        for (final String path : paths) {
            ImageView thumb = new ImageView(context);
            Picasso.get().load(path).resize(size, size).centerCrop().into(thumb);
            // Each loop pass captures its own path, so every thumbnail reports the image it shows.
            thumb.setOnClickListener(v -> listener.onPath(path));
            row.addView(thumb, new LinearLayout.LayoutParams(size, size));
        }
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(row);
        return scroll;
    }
}
