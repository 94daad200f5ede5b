// Stand-in for Google Mobile Ads (play-services-ads 19) formats.MediaView, which no registry here serves.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

/** Shows a native ad's main image or video. */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored, so nothing shows, unlike the real MediaView.
     */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
