// Stand-in for the Appnext SDK's InterstitialConfig, which no registry here serves.
package com.appnext.ads.interstitial;

/** Display settings of an interstitial. */
public class InterstitialConfig {
    public Boolean backButtonCanClose;
    public String creativeType;
    public String orientation;
}
