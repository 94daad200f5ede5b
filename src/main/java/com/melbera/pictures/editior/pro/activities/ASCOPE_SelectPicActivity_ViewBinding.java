/*
 * Fills the picture selection activity's layout fields from the inflated view, and unbind sets
 * them back to null.
 */
package com.melbera.pictures.editior.pro.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbera.pictures.editior.pro.R;

public class ASCOPE_SelectPicActivity_ViewBinding implements Unbinder {
    private ASCOPE_SelectPicActivity target;

    /**
     * Each lookup throws if its id is missing or the view has the wrong type, so a partly bound
     * activity cannot result.
     */
    public ASCOPE_SelectPicActivity_ViewBinding(ASCOPE_SelectPicActivity target, View view) {
        this.target = target;
        target.rlBottomHolder = Utils.findRequiredViewAsType(view, R.id.rlBottomHolder, "field 'rlBottomHolder'", RelativeLayout.class);
        target.rlStepNumber = Utils.findRequiredViewAsType(view, R.id.rlStepNumber, "field 'rlStepNumber'", RelativeLayout.class);
        target.rlTopHolder = Utils.findRequiredViewAsType(view, R.id.rlTopHolder, "field 'rlTopHolder'", RelativeLayout.class);
        target.tvChoiceCamera = Utils.findRequiredViewAsType(view, R.id.tvChoiceCamera, "field 'tvChoiceCamera'", TextView.class);
        target.tvChoiceLibrary = Utils.findRequiredViewAsType(view, R.id.tvChoiceLibrary, "field 'tvChoiceLibrary'", TextView.class);
    }

    @Override
    public void unbind() {
        ASCOPE_SelectPicActivity target = this.target;
        // A null target means unbind already ran once, so a repeated call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rlBottomHolder = null;
        target.rlStepNumber = null;
        target.rlTopHolder = null;
        target.tvChoiceCamera = null;
        target.tvChoiceLibrary = null;
    }
}
