// Stand-in for the app's hidden-string decoder: it decodes nothing.
package unnamed;

import android.content.Context;

/** Cannot decrypt: the app's hidden strings stay hidden, so every call throws. */
public class StringDecryptor {
    public static String decrypt(Context context, String text) {
        throw new UnsupportedOperationException("StringDecryptor stand-in cannot decrypt");
    }
}
