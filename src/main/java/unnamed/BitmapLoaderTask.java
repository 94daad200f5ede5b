/*
 * Decodes an image in two passes on a background thread: one reads only its size, then a second
 * decodes with a power-of-two sample size from a newly opened stream. Uri or String sources are
 * opened by open(), any exception turns into a null result, and onPostExecute reports on the main
 * thread to onLoaded with the bitmap or to onFailed with a message naming the source.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image off the main thread from a uri (content, file or "file:///android_asset/..") or a path
 * ("file:///android_asset/..", a file path or a uri string), shrunk by powers of two until no side exceeds MAX_SIDE.
 */
public class BitmapLoaderTask extends AsyncTask<Void, Void, Bitmap> {
    public static final int MAX_SIDE = 2048;
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private final Context context;
    private final Object source;
    private final BitmapLoadCallback callback;

    public BitmapLoaderTask(Context context, Uri uri, BitmapLoadCallback callback) {
        this(context, (Object) uri, callback);
    }

    public BitmapLoaderTask(Context context, String path, BitmapLoadCallback callback) {
        this(context, (Object) path, callback);
    }

    private BitmapLoaderTask(Context context, Object source, BitmapLoadCallback callback) {
        // Keeping the application context means the running task holds no reference to the calling
        // activity.
        this.context = context.getApplicationContext();
        this.source = source;
        this.callback = callback;
    }

    private InputStream open() throws IOException {
        // Non-asset Uris go straight to the content resolver; asset Uris fall through to the
        // string handling below.
        if (source instanceof Uri && !source.toString().startsWith(ASSET_PREFIX)) {
            return context.getContentResolver().openInputStream((Uri) source);
        }
        String path = source.toString();
        if (path.startsWith(ASSET_PREFIX)) {
            return context.getAssets().open(path.substring(ASSET_PREFIX.length()));
        }
        if (path.startsWith("/")) {
            return new FileInputStream(path);
        }
        return context.getContentResolver().openInputStream(Uri.parse(path));
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass consumes its stream, so each pass opens a new one.
            try (InputStream in = open()) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // Integer division halves until the longer side fits: 5000x3000 gives 5000, then 2500,
            // then 1250, ending at inSampleSize 4. If the bounds pass fails, outWidth is -1 and
            // the size stays 1.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream in = open()) {
                // decodeStream returns null for data it cannot decode, which onPostExecute reports
                // as a failure.
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            // Any failure, such as a missing file or a denied uri, becomes null and so an onFailed
            // call.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Runs on the main thread, so the callback can touch views directly.
        if (bitmap == null) {
            callback.onFailed("Cannot load " + source);
        } else {
            callback.onLoaded(bitmap);
        }
    }
}
