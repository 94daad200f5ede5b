/*
 * Binds the grid selection activity's views to its fields and routes select-button clicks to
 * onChoiceGrid; unbind reverses all of it.
 */
package com.melbera.pictures.editior.pro.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jfeinstein.jazzyviewpager.CirclePageIndicatorHelper;
import com.melbera.pictures.editior.pro.R;

public class ASCOPE_SelectGoodGirdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private ASCOPE_SelectGoodGirdActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  public View btSelectedView;

  public ASCOPE_SelectGoodGirdActivity_ViewBinding(final ASCOPE_SelectGoodGirdActivity target,
      View view) {
    this.target = target;

    // findRequiredView throws if the layout lacks the id, and the message names both the field and
    // the method that need it.
    View selectedView = Utils.findRequiredView(view, R.id.btSelected, "field 'btSelected' and method 'onChoiceGrid'");

    target.btSelected = Utils.castView(selectedView, R.id.btSelected, "field 'btSelected'",
        Button.class);
    this.btSelectedView = selectedView;

    // Clicks go through DebouncingOnClickListener, so quick repeated taps on the select button pass
    // through its filter before onChoiceGrid runs.
    selectedView.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
       // The clicked view is cast to Button to match onChoiceGrid's parameter.
       target.onChoiceGrid(Utils.castParam(v, "doClick", 0, "onChoiceGrid", 0, Button.class));
      }
    });

    target.indicator = Utils.findRequiredViewAsType(view, R.id.indicator, "field 'indicator'", CirclePageIndicatorHelper.class);
    target.ivBackground = Utils.findRequiredViewAsType(view, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.llPhotos = Utils.findRequiredViewAsType(view, R.id.llPhotos, "field 'llPhotos'", LinearLayout.class);
    target.pager = Utils.findRequiredViewAsType(view, R.id.container, "field 'pager'", ViewPager.class);
    target.rlTop = Utils.findRequiredViewAsType(view, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ASCOPE_SelectGoodGirdActivity target = this.target;
    // A second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSelected = null;
    target.indicator = null;
    target.ivBackground = null;
    target.llPhotos = null;
    target.pager = null;
    target.rlTop = null;

    // Removing the listener stops the button from keeping a reference back to the activity.
    btSelectedView.setOnClickListener(null);
    btSelectedView = null;
  }
}
