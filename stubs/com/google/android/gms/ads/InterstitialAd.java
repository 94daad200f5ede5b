// Stand-in for Google Mobile Ads (play-services-ads 19) InterstitialAd, which no registry here serves.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Interstitial that serves no ad ("no fill") unless a test sets {@link #fill}; a filled ad shows
 * as a dialog, and closing it calls the listener's onAdClosed.
 */
public class InterstitialAd {
    /** Test switch: when true, loads succeed. */
    public static boolean fill;
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The real interstitial requests an ad; here the outcome is only the static fill flag.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Dialog ad = new Dialog(context);
        ad.setTitle("Ad");
        ad.setOnDismissListener(dialog -> listener.onAdClosed());
        ad.show();
        listener.onAdOpened();
    }
}
