// Stand-in for Google Mobile Ads (play-services-ads 19) VideoController, which no registry here serves.
package com.google.android.gms.ads;

/** Video playback control of a native ad. */
public class VideoController {
}
