// Stand-in for Facebook Audience Network NativeAdListener, which no registry here serves.
package com.facebook.ads;

/** Receives a native ad's events. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
