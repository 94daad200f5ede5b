// Stand-in for Google Mobile Ads (play-services-ads 19) NativeAdOptions, which no registry here serves.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/** Settings of native ads. */
public class NativeAdOptions {
    /** Builds {@link NativeAdOptions}. */
    public static class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
