/*
 * Binds the collection activity's pager and tab host fields from the inflated view, and unbind
 * sets them back to null.
 */
package com.melbera.pictures.editior.pro.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbera.pictures.editior.pro.R;

import it.neokree.materialtabs.MaterialTabHost;

public class ASCOPE_SelectPicCollectActivity_ViewBinding implements Unbinder {
    private ASCOPE_SelectPicCollectActivity target;

    public ASCOPE_SelectPicCollectActivity_ViewBinding(ASCOPE_SelectPicCollectActivity target, View view) {
        this.target = target;
        target.pager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabHost = Utils.findRequiredViewAsType(view, R.id.tabHost, "field 'tabHost'", MaterialTabHost.class);
    }

    @Override
    public void unbind() {
        ASCOPE_SelectPicCollectActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws instead
        // of running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.pager = null;
        target.tabHost = null;
    }
}
