// Stand-in for the StartApp SDK's StartAppSDK, which no registry here serves.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** SDK start; there is nothing to start. */
public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
