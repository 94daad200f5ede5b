package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/** The colour-splash screen's files in app-private storage; the final image also goes to the album. */
public class SplashStorage {
    /**
     * All three files live in getFilesDir and are overwritten on each save.
     */
    private static final String SOURCE_NAME = "splash_source.png";
    private static final String FINAL_NAME = "splash_final.png";
    private static final String STATE_NAME = "splash_state";

    /** The stored state, or null when none was saved yet or it cannot be read. */
    public static SplashState loadState(Context context) {
        // A missing file throws FileNotFoundException, which is an IOException, so the first run
        // gets null.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir(), STATE_NAME)))) {
            // This uses Java serialization. Changing SplashState's fields without a fixed
            // serialVersionUID makes older files unreadable, which yields null here.
            return (SplashState) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static void saveState(SplashState state, Context context) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), STATE_NAME)))) {
            out.writeObject(state);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The image the splash editor works on, or null when none was stored. */
    public static Bitmap loadSourceBitmap(Context context) {
        return readPng(new File(context.getFilesDir(), SOURCE_NAME));
    }

    /** The image saveFinalBitmap stored last, or null. */
    public static Bitmap loadFinalBitmap(Context context) {
        return readPng(new File(context.getFilesDir(), FINAL_NAME));
    }

    /** Stores the image the splash editor opens next. */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        writePng(bitmap, new File(context.getFilesDir(), SOURCE_NAME));
    }

    /** Stores the finished image privately and as a new file in the album; returns the album file. */
    public static File saveFinalBitmap(Context context, Bitmap bitmap) {
        // The private copy is overwritten each time, while each call adds a new album file named
        // by the millisecond.
        writePng(bitmap, new File(context.getFilesDir(), FINAL_NAME));
        File albumFile = new File(StorageHelper.getAlbumDirectory(), "splash_" + System.currentTimeMillis() + ".png");
        writePng(bitmap, albumFile);
        return albumFile;
    }

    private static Bitmap readPng(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // decodeStream also returns null for data it cannot decode.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static void writePng(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality is ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
