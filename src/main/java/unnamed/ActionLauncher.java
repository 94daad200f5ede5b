package unnamed;

import android.content.Intent;

import com.melbera.pictures.editior.pro.activities.ASCOPE_MainHomeActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_PhotoChorasActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_SelectPicActivity;
import com.melbera.pictures.editior.pro.activities.ASCOPE_SelectallFrameActivity;

/**
 * Opens the screen of a main-screen command: the frame picker for the two frame commands, the
 * square screen for square, and otherwise the photo source chooser, which then opens the editor.
 */
public class ActionLauncher {
    public static void launch(ASCOPE_MainHomeActivity activity, ActionEvent event) {
        Intent intent;
        switch (event) {
            case ACTION_EVENT_PHOTO_FRAME_OFFLINE:
            case ACTION_EVENT_PHOTO_FRAME_ONLINE:
                // The frame picker starts without "EXTRA_FROM_PHOTO_EDITOR", so it opens the
                // editor after a pick.
                intent = new Intent(activity, ASCOPE_SelectallFrameActivity.class);
                break;
            case ACTION_EVENT_PHOTO_SQUARE:
                intent = new Intent(activity, ASCOPE_PhotoChorasActivity.class);
                break;
            default:
                intent = new Intent(activity, ASCOPE_SelectPicActivity.class);
                // Only this route asks the chooser to open the editor. Without the extra it just
                // stores the photo and closes.
                intent.putExtra("EXTRA_OPEN_EDITOR", true);
                break;
        }
        activity.startActivity(intent);
    }
}
