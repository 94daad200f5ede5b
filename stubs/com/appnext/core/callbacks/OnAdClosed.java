// Stand-in for the Appnext SDK's OnAdClosed, which no registry here serves.
package com.appnext.core.callbacks;

/** Told when an ad is closed. */
public interface OnAdClosed {
    void onAdClosed();
}
