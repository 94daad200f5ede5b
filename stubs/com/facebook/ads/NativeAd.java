// Stand-in for Facebook Audience Network NativeAd, which no registry here serves.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Native ad with media. */
public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }
}
