// Stand-in for the Appnext SDK's OnAdError, which no registry here serves.
package com.appnext.core.callbacks;

/** Told when an ad fails. */
public interface OnAdError {
    void adError(String error);
}
