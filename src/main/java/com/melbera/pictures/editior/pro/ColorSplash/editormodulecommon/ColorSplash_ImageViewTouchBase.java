package com.melbera.pictures.editior.pro.ColorSplash.editormodulecommon;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView that fits its image into the view, centred, and tells the matrix it uses. */
public class ColorSplash_ImageViewTouchBase extends AppCompatImageView {
    public enum DisplayType { FIT_TO_SCREEN }

    public ColorSplash_ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes the view draw with the image matrix set here, instead of scaling on its
        // own.
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        // The type is not read; any call reapplies the fitting matrix.
        setImageMatrix(getImageViewMatrix());
    }

    /** A new matrix mapping image pixels to view pixels, fitting the whole image into the view. */
    public Matrix getImageViewMatrix() {
        Matrix matrix = new Matrix();
        Drawable drawable = getDrawable();
        // With no drawable, or before the view has a size, the matrix stays the identity.
        if (drawable != null && getWidth() > 0 && getHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        return matrix;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Refitted on every layout, so a size change keeps the whole image centred in the view.
        setImageMatrix(getImageViewMatrix());
    }
}
