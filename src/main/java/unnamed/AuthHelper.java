/*
 * logout clears the stored session before any navigation, then starts the colour-splash home and
 * finishes the calling activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.melbera.pictures.editior.pro.ColorSplash.ASCOPE_ColorSplash_HomeActivity;

/** Signs the user out and returns to the colour-splash home. */
public class AuthHelper {
    public static void logout(Activity activity) {
        UserSession.clear(activity);
        Intent intent = new Intent(activity, ASCOPE_ColorSplash_HomeActivity.class);
        // CLEAR_TOP closes the activities above the home screen when it is already in the task,
        // instead of stacking another screen on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
