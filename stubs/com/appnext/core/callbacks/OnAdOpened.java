// Stand-in for the Appnext SDK's OnAdOpened, which no registry here serves.
package com.appnext.core.callbacks;

/** Told when an ad opens. */
public interface OnAdOpened {
    void adOpened();
}
