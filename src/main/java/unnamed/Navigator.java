package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Opens another screen without a transition animation. */
public class Navigator {
    public static void go(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // Zero for both animations removes the default transition. It has to follow startActivity
        // to apply to that start.
        activity.overridePendingTransition(0, 0);
    }
}
