package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** The frames the app ships in assets/frames. */
public class FrameAssets {
    public static final String FOLDER = "frames";

    /** Their paths, "file:///android_asset/frames/...", in name order. */
    public static ArrayList<String> getFrames(Context context) {
        return PhotoLoader.assetPaths(context, FOLDER);
    }
}
