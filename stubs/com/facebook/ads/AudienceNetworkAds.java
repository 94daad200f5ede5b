// Stand-in for Facebook Audience Network AudienceNetworkAds, which no registry here serves.
package com.facebook.ads;

import android.content.Context;

/** SDK start; there is nothing to start. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
