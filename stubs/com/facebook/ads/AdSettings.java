// Stand-in for Facebook Audience Network AdSettings, which no registry here serves.
package com.facebook.ads;

/** SDK settings. */
public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
