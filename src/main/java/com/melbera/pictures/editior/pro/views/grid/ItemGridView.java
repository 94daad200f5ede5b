package com.melbera.pictures.editior.pro.views.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbera.pictures.editior.pro.R;

/**
 * One cell of a grid built by GridLayoutBuilder. Its padding is the gap, filled with the cell's
 * background colour; inside it shows a photo, or while empty the "+" overlay.
 */
public class ItemGridView extends RelativeLayout {
    public View overlayView;
    private final ImageView photoView;

    /** Width and height in px (-1 match parent, 0 when the weight shares the parent). */
    public ItemGridView(Context context, float width, float height, float weight) {
        super(context);
        // These are LinearLayout params, so the cell belongs in a LinearLayout. Sizes are
        // truncated, so 120.7 gives 120.
        setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) height, weight));
        photoView = new ImageView(context);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(photoView, new LayoutParams(-1, -1));
        TextView plus = new TextView(context);
        plus.setText("+");
        plus.setGravity(Gravity.CENTER);
        plus.setTextColor(getResources().getColor(R.color.white));
        plus.setBackgroundResource(R.color.nice_grid_empty);
        overlayView = plus;
        // The overlay is added after the photo, so it is drawn on top and hides the photo until
        // setPhoto.
        addView(overlayView, new LayoutParams(-1, -1));
    }

    public void setPhoto(Bitmap bitmap) {
        photoView.setImageBitmap(bitmap);
        // Once a photo is set, the "+" overlay stays hidden.
        overlayView.setVisibility(GONE);
    }
}
