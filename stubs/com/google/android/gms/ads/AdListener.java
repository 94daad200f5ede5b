// Stand-in for Google Mobile Ads (play-services-ads 19) AdListener, which no registry here serves.
package com.google.android.gms.ads;

/** Receives an ad's load, open and close events. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
