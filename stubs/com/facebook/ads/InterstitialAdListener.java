// Stand-in for Facebook Audience Network InterstitialAdListener, which no registry here serves.
package com.facebook.ads;

/** Receives an interstitial's events. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDismissed(Ad ad);
}
