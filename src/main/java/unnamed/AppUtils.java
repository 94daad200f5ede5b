/*
 * formatName capitalises each whitespace-separated word. The two share helpers wrap a stream uri
 * or a piece of text in an ACTION_SEND intent and show it through a system chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Name formatting and share intents of the social screens. */
public class AppUtils {
    /** "ann lee" -> "Ann Lee"; a missing name ("null" from the server) gives "". */
    public static String formatName(String name) {
        if (name == null || "null".equals(name)) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // Trimming and splitting on runs of whitespace collapses extra spaces, and only each
        // word's first letter changes. For example, "  jo  mcDONALD " gives "Jo McDONALD", and a
        // blank name gives "".
        for (String word : name.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                out.append(out.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        return out.toString();
    }

    public static void shareImage(Uri uri, Activity activity) {
        // A null uri returns without showing any chooser.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open a content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void shareText(Activity activity, String title, String text, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The text and the url, joined by one space, form the body, and the title serves as both
        // the subject and the chooser heading.
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
