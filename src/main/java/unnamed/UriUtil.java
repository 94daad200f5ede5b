package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** File paths of photo uris, and removal of the app's own temporary photos. */
public class UriUtil {
    /** The file behind a file or MediaStore uri, or null when it has none. */
    public static String getPath(Context context, Uri uri) {
        // file uris carry the path directly. Other uris are looked up in MediaStore's DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            // Returns null when the provider has no row for the uri.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Deletes the photo when it is a temporary file in the app's cache; other photos are left alone. */
    public static void release(Context context, Uri uri) {
        String path = uri == null ? null : getPath(context, uri);
        // Only files under the cache directory are deleted. For example, a gallery photo's path
        // does not start with it.
        if (path != null && path.startsWith(context.getCacheDir().getPath())) {
            new File(path).delete();
        }
    }
}
