// Stand-in for the StartApp SDK's StartAppAd, which no registry here serves.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/** Interstitial that serves no ad: a show answers adNotDisplayed. */
public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    /**
     * Never shows an ad, unlike the real SDK.
     */
    public boolean showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
        return false;
    }
}
