// Stand-in for the Appnext SDK's Interstitial, which no registry here serves.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;

/** Interstitial that serves no ad: every load answers the error callback with "No Ads". */
public class Interstitial {
    private OnAdError onAdError;

    public Interstitial(Context context, String placementId, InterstitialConfig config) {
    }

    public void loadAd() {
        // Every load errors here, whereas the real SDK fetches an ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onAdError != null) {
                onAdError.adError("No Ads");
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing is ever loaded, so nothing is shown. */
    public void showAd() {
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    public void setOnAdOpenedCallback(OnAdOpened onAdOpened) {
    }

    public void setOnAdClickedCallback(OnAdClicked onAdClicked) {
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
    }
}
