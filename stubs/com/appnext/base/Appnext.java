// Stand-in for the Appnext SDK's Appnext, which no registry here serves.
package com.appnext.base;

import android.content.Context;

/** SDK start; there is nothing to start. */
public class Appnext {
    public static void init(Context context) {
    }
}
