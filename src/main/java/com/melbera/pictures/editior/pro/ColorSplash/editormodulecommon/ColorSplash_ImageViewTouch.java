package com.melbera.pictures.editior.pro.ColorSplash.editormodulecommon;

import android.content.Context;
import android.util.AttributeSet;

/** The splash screen's fitted image view; it adds nothing to the base the screen uses. */
public class ColorSplash_ImageViewTouch extends ColorSplash_ImageViewTouchBase {
    /**
     * Only the two-argument constructor exists, so the view is built by layout inflation.
     */
    public ColorSplash_ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
