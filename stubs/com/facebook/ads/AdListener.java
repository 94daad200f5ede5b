// Stand-in for Facebook Audience Network AdListener, which no registry here serves.
package com.facebook.ads;

/** Receives an ad's load events. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
