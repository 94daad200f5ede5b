package com.melbera.pictures.editior.pro.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melbera.pictures.editior.pro.R;

import unnamed.ViewBindingUtils;

/**
 * Binds the top, bottom and step-number holders and the camera and library choice labels. Each one
 * is required in the bound layout.
 */
public class ASCOPE_SelectPicActivity_ViewBinding implements Unbinder {
    public ASCOPE_SelectPicActivity_ViewBinding(ASCOPE_SelectPicActivity target, View view) {
        target.rlBottomHolder = ViewBindingUtils.findRequiredViewAsType(view, R.id.rlBottomHolder, "field 'rlBottomHolder'", RelativeLayout.class);
        target.rlStepNumber = ViewBindingUtils.findRequiredViewAsType(view, R.id.rlStepNumber, "field 'rlStepNumber'", RelativeLayout.class);
        target.rlTopHolder = ViewBindingUtils.findRequiredViewAsType(view, R.id.rlTopHolder, "field 'rlTopHolder'", RelativeLayout.class);
        target.tvChoiceCamera = ViewBindingUtils.findRequiredViewAsType(view, R.id.tvChoiceCamera, "field 'tvChoiceCamera'", TextView.class);
        target.tvChoiceLibrary = ViewBindingUtils.findRequiredViewAsType(view, R.id.tvChoiceLibrary, "field 'tvChoiceLibrary'", TextView.class);
    }
}
