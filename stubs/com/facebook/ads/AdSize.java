// Stand-in for Facebook Audience Network AdSize, which no registry here serves.
package com.facebook.ads;

/** Banner sizes. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
