// Stand-in for Facebook Audience Network NativeBannerAd, which no registry here serves.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Native banner ad (icon and text). */
public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
    }

    public void registerViewForInteraction(View view, MediaView adIconView, List<View> clickableViews) {
    }
}
