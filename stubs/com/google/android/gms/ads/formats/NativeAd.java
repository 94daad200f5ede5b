// Stand-in for Google Mobile Ads (play-services-ads 19) formats.NativeAd, which no registry here serves.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Base of native ads; holds the image type of their assets. */
public abstract class NativeAd {
    /** An image asset. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
