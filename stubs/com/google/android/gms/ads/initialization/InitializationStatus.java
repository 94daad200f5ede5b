// Stand-in for Google Mobile Ads (play-services-ads 19) InitializationStatus, which no registry here serves.
package com.google.android.gms.ads.initialization;

/** Result of the SDK start. */
public interface InitializationStatus {
}
