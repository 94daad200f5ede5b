/*
 * Shows the paths from PhotoLoader in a three-column grid, with a camera tile first when
 * cameraEnabled is set. photoList and selectedPhotos are shared by the click handler and
 * PhotoAdapter, which dims selected photos. The mode fields are public and set through setters;
 * the setters do not redraw the grid, and this class reads mirrorMode and collageMode nowhere.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * A grid of the device's images (MediaStore, newest first). A tap selects an image: one at a time
 * in single-image mode, otherwise up to the cap. With the camera on, a first tile opens the camera.
 */
public class GalleryFragment extends Fragment {
    /**
     * Copied into maxCount when each fragment is created, so a change affects only fragments
     * created afterwards.
     */
    public static int defaultMaxCount = 9;

    /**
     * refreshPhotos replaces this list rather than filling it, so a reference held elsewhere keeps
     * the old list.
     */
    public ArrayList<String> photoList = new ArrayList<>();
    /**
     * Paths in the order chosen; a second tap on a path removes it, so it never holds one twice.
     */
    public ArrayList<String> selectedPhotos = new ArrayList<>();
    public int maxCount = defaultMaxCount;
    public boolean mirrorMode;
    public boolean singleImageMode;
    public boolean collageMode;
    public boolean cameraEnabled;
    public BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(3);
        // Opaque, so a gallery shown over other views hides them.
        grid.setBackgroundColor(Color.WHITE);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera tile only when the camera is on; the capture intent
                // carries no output uri, and no result is read here.
                if (cameraEnabled && position == 0) {
                    startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
                } else {
                    // With the camera tile the index shifts by one: position 3 maps to photoList
                    // index 2.
                    onPhotoClick(photoList.get(position - (cameraEnabled ? 1 : 0)));
                }
            }
        });
        // The adapter is set before this call, so the loaded photos show on the first draw.
        refreshPhotos();
        return grid;
    }

    /** Reloads {@link #photoList} from MediaStore and redraws the grid. */
    public void refreshPhotos() {
        // Before the fragment is attached there is no context, and the call does nothing.
        if (getContext() == null) {
            return;
        }
        // adapter is null until onCreateView, so a refresh before that only replaces the list.
        photoList = PhotoLoader.loadPhotoPaths(getContext());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Selects or unselects the photo within the mode's limit. */
    public void onPhotoClick(String path) {
        // remove returns true only for a photo already selected, so a tap on it unselects it.
        if (selectedPhotos.remove(path)) {
            adapter.notifyDataSetChanged();
            return;
        }
        if (singleImageMode) {
            // In single-image mode the new photo replaces the old one, so at most one is selected.
            selectedPhotos.clear();
        } else if (selectedPhotos.size() >= maxCount) {
            // When full the tap is ignored: with maxCount 9 and nine photos chosen, a tenth does
            // nothing.
            return;
        }
        selectedPhotos.add(path);
        adapter.notifyDataSetChanged();
    }

    /** The image a grid entry shows: file paths and "file:///android_asset/.." paths alike. */
    public static Uri toUri(String path) {
        // "/sdcard/a.jpg" becomes a file uri; a string with "://", such as an asset path, is
        // parsed unchanged.
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    public void setMaxCount(int count) {
        maxCount = count;
    }

    public void setMirrorMode(boolean mirror) {
        mirrorMode = mirror;
    }

    public void setSingleImageMode(boolean single) {
        singleImageMode = single;
    }

    public void setCollageMode(boolean collage) {
        collageMode = collage;
    }

    public void setCameraEnabled(boolean camera) {
        cameraEnabled = camera;
    }

    /** Removes this gallery from its activity. */
    public void close(Object unused) {
        // commit() runs the removal later on the main thread, not before this returns.
        getParentFragmentManager().beginTransaction().remove(this).commit();
    }

    /** Square thumbnails; a selected one is dimmed. */
    public class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One more entry than there are photos while the camera tile is shown.
            return photoList.size() + (cameraEnabled ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is built for each call; convertView is not reused.
            ImageView image = new ImageView(parent.getContext());
            // A third of the screen width, e.g. 360 pixels on a 1080-wide screen, used as row
            // height and as decode size.
            int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (cameraEnabled && position == 0) {
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setImageResource(android.R.drawable.ic_menu_camera);
                return image;
            }
            String path = photoList.get(position - (cameraEnabled ? 1 : 0));
            // Selected photos show at half opacity.
            image.setAlpha(selectedPhotos.contains(path) ? 0.5f : 1f);
            Picasso.get().load(toUri(path)).resize(size, size).centerCrop().into(image);
            return image;
        }
    }
}
