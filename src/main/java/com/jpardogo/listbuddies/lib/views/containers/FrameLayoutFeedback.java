/*
 * Draws a pressed-state highlight over a frame layout's children. When the view is inflated with
 * attributes, the two-argument constructor builds a StateListDrawable whose only entry is a solid
 * colour for the pressed state, taken from the SelectorOptions styleable. drawableStateChanged
 * passes the view's current state to that drawable and invalidates the view. dispatchDraw then
 * paints the drawable across the whole view after the children, so the colour covers them while
 * pressed. Views built with the one- or three-argument constructor keep a null selector and show
 * no highlight.
 */
package com.jpardogo.listbuddies.lib.views.containers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.melbera.pictures.editior.pro.R;

public class FrameLayoutFeedback extends FrameLayout {
    /**
     * Null unless the two-argument constructor ran; the draw and state methods below do nothing
     * while it is null.
     */
    public StateListDrawable mSelector;

    public FrameLayoutFeedback(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FrameLayoutFeedback(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SelectorOptions, 0, 0);
        setSelector(typedArray);
        // Safe to recycle here because setSelector has already copied the colour into a
        // ColorDrawable.
        typedArray.recycle();
    }

    public FrameLayoutFeedback(Context context) {
        super(context);
    }

    private void setSelector(TypedArray typedArray) {
        mSelector = new StateListDrawable();
        // Only the pressed state is registered, so in any other state no entry matches and the
        // drawable paints nothing.
        mSelector.addState(new int[]{
                android.R.attr.state_pressed}, createColorDrawable(typedArray));
    }

    public final Drawable createColorDrawable(TypedArray typedArray) {
        // Reads selectorColor, and uses darker_gray when it is unset.
        return new ColorDrawable(typedArray.getColor(
                R.styleable.SelectorOptions_selectorColor,
                getResources().getColor(android.R.color.darker_gray)));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelector != null) {
            // Bounds are reset on every draw so the highlight follows the view's current size.
            mSelector.setBounds(0, 0, getWidth(), getHeight());
            mSelector.draw(canvas);
        }
    }

    @Override
    public void drawableStateChanged() {
        if (mSelector != null) {
            mSelector.setState(getDrawableState());
            // Invalidate makes dispatchDraw repaint with the newly matched state.
            invalidate();
        }
        super.drawableStateChanged();
    }

    @Override
    public void setPressed(boolean pressed) {
        // A press is ignored while the parent is already pressed, so pressing a parent such as a
        // list row does not also light this child; a release (false) always reaches super.
        if (pressed && ((View) getParent()).isPressed()) {
            return;
        }
        super.setPressed(pressed);
    }
}
