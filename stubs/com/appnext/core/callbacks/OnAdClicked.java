// Stand-in for the Appnext SDK's OnAdClicked, which no registry here serves.
package com.appnext.core.callbacks;

/** Told when an ad is clicked. */
public interface OnAdClicked {
    void adClicked();
}
