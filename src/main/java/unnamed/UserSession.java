/*
 * Stores the four User fields in a private preferences file of their own. The presence of the
 * user_id key alone marks a signed-in user.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the signed-in user in preferences. */
public class UserSession {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        // A saved user with id 0 still counts as signed in, because only the key's presence is
        // checked.
        return prefs(context).contains("user_id");
    }

    /** The signed-in user, or null for a guest. */
    public static User getUser(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("user_id")) {
            return null;
        }
        User user = new User();
        // The string defaults apply when a field was saved as null, since putString with null
        // removes that key.
        user.userId = prefs.getInt("user_id", 0);
        user.userName = prefs.getString("user_name", "");
        user.photoUrl = prefs.getString("photo_url", "");
        user.fbId = prefs.getString("fb_id", "");
        return user;
    }

    public static void save(Context context, User user) {
        // All four values go into one editor and are saved in one apply.
        prefs(context).edit().putInt("user_id", user.userId).putString("user_name", user.userName)
                .putString("photo_url", user.photoUrl).putString("fb_id", user.fbId).apply();
    }

    public static void clear(Context context) {
        // This removes every key of this file, so isLoggedIn returns false and getUser returns
        // null afterwards.
        prefs(context).edit().clear().apply();
    }
}
