package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws a view into a bitmap, writes it as a PNG into the album folder and tells the user where. */
public class SaveImageTask extends AsyncTask<Void, Void, File> {
    private final Activity activity;
    private final Bitmap image;

    /** The view is drawn here, on the main thread; the third argument is unused (callers pass null). */
    public SaveImageTask(Activity activity, View view, Object unused) {
        this.activity = activity;
        // The view must already be laid out. A zero width or height makes createBitmap throw.
        image = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(image));
    }

    @Override
    protected File doInBackground(Void... params) {
        // getAlbumDirectory creates the folder if it is missing. Files are named by the current
        // millisecond.
        File file = new File(StorageHelper.getAlbumDirectory(), "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 is ignored.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            // Returning null makes onPostExecute show the failure toast.
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        ToastUtil.showToast(activity, file == null ? "Could not save the photo" : "Saved to " + file.getPath());
    }
}
