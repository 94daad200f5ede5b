/*
 * Builds lists of image paths from two sources: file names under an asset folder become asset
 * paths, and MediaStore supplies the device's image files. Both methods return a new list on each
 * call and never return null.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** Lists the background images the app ships and the device's own images. */
public class PhotoLoader {
    public static final String BACKGROUND_FOLDER = "backgrounds";

    /** The shipped backgrounds as paths Picasso loads ("file:///android_asset/..."), in name order. */
    public static ArrayList<String> loadBackgroundPaths(Context context) {
        return assetPaths(context, BACKGROUND_FOLDER);
    }

    /**
     * Sorting gives a fixed name order, e.g. folder "overlays" with "b.png" and "a.png" yields
     * ".../overlays/a.png" first. On IOException the list built so far is returned, which is
     * empty.
     */
    public static ArrayList<String> assetPaths(Context context, String folder) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            String[] names = context.getAssets().list(folder);
            Arrays.sort(names);
            for (String name : names) {
                paths.add("file:///android_asset/" + folder + "/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paths;
    }

    /** The device's images from MediaStore, newest first. */
    public static ArrayList<String> loadPhotoPaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor even on an exception. A null cursor is handled by
        // the loop check below.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a file path are skipped.
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }
}
