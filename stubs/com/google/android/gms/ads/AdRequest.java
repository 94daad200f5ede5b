// Stand-in for Google Mobile Ads (play-services-ads 19) AdRequest, which no registry here serves.
package com.google.android.gms.ads;

/** An ad request; the stand-in sends nothing anywhere. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Builds an {@link AdRequest}. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
