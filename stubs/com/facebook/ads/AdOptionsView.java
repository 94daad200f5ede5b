// Stand-in for Facebook Audience Network AdOptionsView, which no registry here serves.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The "ad choices" control of a native ad. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
