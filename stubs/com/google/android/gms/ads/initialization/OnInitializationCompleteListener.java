// Stand-in for Google Mobile Ads (play-services-ads 19) OnInitializationCompleteListener, which no registry here serves.
package com.google.android.gms.ads.initialization;

/** Told when the SDK start is complete. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
