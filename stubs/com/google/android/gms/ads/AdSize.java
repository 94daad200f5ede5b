// Stand-in for Google Mobile Ads (play-services-ads 19) AdSize, which no registry here serves.
package com.google.android.gms.ads;

/** Banner sizes. */
public class AdSize {
    /**
     * Carries no size, unlike the real BANNER, which is 320x50.
     */
    public static final AdSize BANNER = new AdSize();
}
