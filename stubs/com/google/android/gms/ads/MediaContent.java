// Stand-in for Google Mobile Ads (play-services-ads 19) MediaContent, which no registry here serves.
package com.google.android.gms.ads;

/** Media of a native ad. */
public interface MediaContent {
}
