/*
 * Binds the square screen's views when constructed. Eight plain views are looked up and cast into
 * the activity's fields. Three choice layouts are stored in fields and also given click handlers,
 * and eight more tool buttons only get handlers. Every handler goes through bindClick, which
 * records its view in clickViews at a fixed index so that unbind() can detach all eleven listeners
 * and null the fields. unbind() may run once only.
 */
package com.melbera.pictures.editior.pro.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbera.pictures.editior.pro.R;
import com.melbera.pictures.editior.pro.views.SmartImageView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Connects the square screen's views to the activity's fields and its tool buttons to the click
 * methods.
 */
public class ASCOPE_PhotoChorasActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second call is detected.
     */
    private ASCOPE_PhotoChorasActivity target;
    /** Every view that got a click listener, so unbind() can clear them. */
    private final View[] clickViews = new View[11];

    /**
     * Each findRequired call throws if source lacks the id, so a layout missing any of these views
     * fails here instead of later on a null field.
     */
    public ASCOPE_PhotoChorasActivity_ViewBinding(final ASCOPE_PhotoChorasActivity target, View source) {
        this.target = target;
        target.llSubToolEffect = Utils.findRequiredViewAsType(source, R.id.llSubToolEffect, "field 'llSubToolEffect'", LinearLayout.class);
        target.llSubToolAutomatic = Utils.findRequiredViewAsType(source, R.id.llSubToolAutomatic, "field 'llSubToolAutomatic'", LinearLayout.class);
        target.llSubToolBlur = Utils.findRequiredViewAsType(source, R.id.llSubToolBlur, "field 'llSubToolBlur'", LinearLayout.class);
        target.llToolChoicePhoto = Utils.findRequiredViewAsType(source, R.id.llToolChoicePhoto, "field 'llToolChoicePhoto'", LinearLayout.class);
        target.ivImageForeground = Utils.findRequiredViewAsType(source, R.id.ivImageForeground, "field 'ivImageForeground'", SmartImageView.class);
        target.ivImageBackground = Utils.findRequiredViewAsType(source, R.id.ivImageBackground, "field 'ivImageBackground'", ImageView.class);
        target.discreteSeekBarBlur = Utils.findRequiredViewAsType(source, R.id.discreteSeekBarBlur, "field 'discreteSeekBarBlur'", DiscreteSeekBar.class);
        target.rlMainScreen = Utils.findRequiredViewAsType(source, R.id.rlMainScreen, "field 'rlMainScreen'", RelativeLayout.class);

        // The description names both the field and the method, so an error for a missing id
        // reports every use of it.
        View view = Utils.findRequiredView(source, R.id.llBoth, "field 'llBoth' and method 'onBothChoice'");
        target.llBoth = Utils.castView(view, R.id.llBoth, "field 'llBoth'", LinearLayout.class);
        // Indexes 0 to 10 are each used once. unbind() walks the whole array and calls a method on
        // every slot, so each slot must be filled.
        bindClick(0, view, v -> target.onBothChoice());
        view = Utils.findRequiredView(source, R.id.llBackground, "field 'llBackground' and method 'onBackgroundChoice'");
        target.llBackground = Utils.castView(view, R.id.llBackground, "field 'llBackground'", LinearLayout.class);
        bindClick(1, view, v -> target.onBackgroundChoice());
        view = Utils.findRequiredView(source, R.id.llForeground, "field 'llForeground' and method 'onForegroundChoice'");
        target.llForeground = Utils.castView(view, R.id.llForeground, "field 'llForeground'", LinearLayout.class);
        bindClick(2, view, v -> target.onForegroundChoice());

        bindClick(3, Utils.findRequiredView(source, R.id.llToolSave, "method 'onSave'"), v -> target.onSave());
        bindClick(4, Utils.findRequiredView(source, R.id.llToolChangePhoto, "method 'onChangePhoto'"), v -> target.onChangePhoto());
        // Method references hand the clicked view to handlers that take it; the lambdas above drop
        // it for handlers that take none.
        bindClick(5, Utils.findRequiredView(source, R.id.llToolCrop, "method 'onCrop'"), target::onCrop);
        bindClick(6, Utils.findRequiredView(source, R.id.llToolEffect, "method 'onEffect'"), target::onEffect);
        bindClick(7, Utils.findRequiredView(source, R.id.llToolOrientation, "method 'onOrientation'"), v -> target.onOrientation());
        bindClick(8, Utils.findRequiredView(source, R.id.llToolSplash, "method 'onSplash'"), target::onSplash);
        bindClick(9, Utils.findRequiredView(source, R.id.llToolFrame, "method 'onShowFrameTool'"), target::onShowFrameTool);
        bindClick(10, Utils.findRequiredView(source, R.id.llToolBlur, "method 'onShowBlurTool'"), target::onShowBlurTool);
    }

    /** Keeps the view and sends its clicks, debounced as ButterKnife does, to the method. */
    private void bindClick(int index, View view, final View.OnClickListener method) {
        // The index comes from the caller. The array has eleven slots, so 0 to 10 is the valid
        // range.
        clickViews[index] = view;
        // The debouncing listener drops a click that arrives before an earlier one has been
        // handled, across all such listeners, so a double tap runs the method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                method.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ASCOPE_PhotoChorasActivity target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so any later call is caught by the check above.
        this.target = null;
        target.llSubToolEffect = null;
        target.llSubToolAutomatic = null;
        target.llSubToolBlur = null;
        target.llToolChoicePhoto = null;
        target.llBoth = null;
        target.llBackground = null;
        target.llForeground = null;
        target.ivImageForeground = null;
        target.ivImageBackground = null;
        target.discreteSeekBarBlur = null;
        target.rlMainScreen = null;
        for (int i = 0; i < clickViews.length; i++) {
            // Removing the listeners drops the lambdas, and with them the reference to the
            // activity, from the views.
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
