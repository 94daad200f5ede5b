// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry here serves.
package com.photoview;

import android.content.Context;
import android.widget.ImageView;

/** An ImageView; the stand-in keeps no zoom gestures, since the editor's frames take no touches. */
public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }
}
