package unnamed;

import android.os.Build;

/** Which intent opens the photo gallery. */
public class PickerUtil {
    /** From KitKat on, ACTION_GET_CONTENT opens the document browser, so ACTION_PICK is used. */
    public static boolean canUsePick() {
        // True on API level 19 (KitKat) and above, false below it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
