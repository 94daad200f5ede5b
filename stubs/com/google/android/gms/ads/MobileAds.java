// Stand-in for Google Mobile Ads (play-services-ads 19) MobileAds, which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** SDK start; there is nothing to start, so it completes at once. */
public class MobileAds {
    /**
     * Calls back before returning, unlike the real SDK, which calls back later.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    public static void initialize(Context context, String appId) {
    }
}
