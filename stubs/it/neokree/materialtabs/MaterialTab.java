// Stand-in for the MaterialTabs library (it.neokree:materialtabs), which no registry here serves.
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** One tab of a {@link MaterialTabHost}: an icon or a text over an accent line shown when selected. */
public class MaterialTab {
    final FrameLayout view;
    private final TextView text;
    private final ImageView icon;
    private final View line;
    private MaterialTabListener listener;
    int position;

    MaterialTab(Context context) {
        view = new FrameLayout(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        line = new View(context);
        line.setVisibility(View.INVISIBLE);
        int lineHeight = Math.round(3 * context.getResources().getDisplayMetrics().density);
        view.addView(icon, new FrameLayout.LayoutParams(-1, -1));
        view.addView(text, new FrameLayout.LayoutParams(-1, -1));
        view.addView(line, new FrameLayout.LayoutParams(-1, lineHeight, Gravity.BOTTOM));
    }

    public MaterialTab setText(CharSequence value) {
        text.setText(value);
        return this;
    }

    public MaterialTab setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener tabListener) {
        listener = tabListener;
        return this;
    }

    public MaterialTabListener getTabListener() {
        return listener;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return line.getVisibility() == View.VISIBLE;
    }

    void setColors(int textColor, int accentColor, int iconColor) {
        text.setTextColor(textColor);
        line.setBackgroundColor(accentColor);
        if (icon.getDrawable() != null) {
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        }
    }

    void setSelected(boolean selected) {
        line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        view.setAlpha(selected ? 1f : 0.6f);
    }
}
