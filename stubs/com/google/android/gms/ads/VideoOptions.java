// Stand-in for Google Mobile Ads (play-services-ads 19) VideoOptions, which no registry here serves.
package com.google.android.gms.ads;

/** Video settings of native ads. */
public class VideoOptions {
    /** Builds {@link VideoOptions}. */
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
