package com.melbera.pictures.editior.pro.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.melbera.pictures.editior.pro.R;

import it.neokree.materialtabs.MaterialTabHost;

import unnamed.ViewBindingUtils;

/**
 * Binds the pager and the tab host. Both are required in the layout.
 */
public class ASCOPE_SelectPicCollectActivity_ViewBinding implements Unbinder {
    public ASCOPE_SelectPicCollectActivity_ViewBinding(ASCOPE_SelectPicCollectActivity target, View view) {
        target.pager = ViewBindingUtils.findRequiredViewAsType(view, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabHost = ViewBindingUtils.findRequiredViewAsType(view, R.id.tabHost, "field 'tabHost'", MaterialTabHost.class);
    }
}
