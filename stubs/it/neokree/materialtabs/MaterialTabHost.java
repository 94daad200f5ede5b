// Stand-in for the MaterialTabs library (it.neokree:materialtabs), which no registry here serves.
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of equal-width tabs. Tapping a tab selects it and calls its listener (selected,
 * reselected, and unselected for the tab it replaces); setSelectedNavigationItem only moves the
 * selection mark, so a pager listener that calls it does not loop back.
 */
public class MaterialTabHost extends LinearLayout {
    private final List<MaterialTab> tabs = new ArrayList<>();
    private int selected = -1;
    private int primaryColor = Color.DKGRAY;
    private int accentColor = Color.WHITE;
    private int iconColor = Color.WHITE;

    public MaterialTabHost(Context context) {
        this(context, null);
    }

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(primaryColor);
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext());
    }

    public void addTab(final MaterialTab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tab.view.setOnClickListener(v -> onTabClicked(tab));
        tab.setColors(accentColor, accentColor, iconColor);
        if (selected < 0) {
            setSelectedNavigationItem(0);
        } else {
            tab.setSelected(false);
        }
    }

    private void onTabClicked(MaterialTab tab) {
        MaterialTabListener listener = tab.getTabListener();
        if (tab.position == selected) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        MaterialTab previous = selected >= 0 ? tabs.get(selected) : null;
        setSelectedNavigationItem(tab.position);
        if (previous != null && previous.getTabListener() != null) {
            previous.getTabListener().onTabUnselected(previous);
        }
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }

    public void setSelectedNavigationItem(int position) {
        selected = position;
        for (MaterialTab tab : tabs) {
            tab.setSelected(tab.position == position);
        }
    }

    public void setPrimaryColor(int color) {
        primaryColor = color;
        setBackgroundColor(color);
    }

    public void setAccentColor(int color) {
        accentColor = color;
        recolor();
    }

    public void setIconColor(int color) {
        iconColor = color;
        recolor();
    }

    private void recolor() {
        for (MaterialTab tab : tabs) {
            tab.setColors(accentColor, accentColor, iconColor);
        }
    }
}
