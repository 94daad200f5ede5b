package unnamed;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The app's own folder of saved images: Pictures/PhotoEditorPro on external storage, under FileProvider's external-path root. */
public class StorageHelper {
    public static final String ALBUM_NAME = "PhotoEditorPro";

    public static File getAlbumDirectory() {
        File folder = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES), ALBUM_NAME);
        // Creates the folder if it is missing. The result is not checked, so a failed create only
        // shows when a file is written.
        folder.mkdirs();
        return folder;
    }

    /** The image files of a folder, newest first. */
    public static List<File> listImages(File folder) {
        List<File> images = new ArrayList<>();
        File[] files = folder.listFiles();
        // listFiles returns null when the folder is missing or unreadable, and an empty list is
        // returned then.
        if (files == null) {
            return images;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            // The extension is checked in lower case, so .PNG and .JPG count too.
            if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"))) {
                images.add(file);
            }
        }
        // Newest first by modification time. List.sort is stable, so equal times keep their
        // listing order.
        images.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return images;
    }
}
