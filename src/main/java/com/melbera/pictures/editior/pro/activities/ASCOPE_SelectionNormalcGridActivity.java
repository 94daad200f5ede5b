/*
 * onCreate expands VARIANTS into one (family, variant) pair per cell, giving 71 entries in all.
 * The adapter builds each preview live with GridLayoutBuilder, and a tap wraps the pair in a
 * PendingGrid and closes the picker.
 */
package com.melbera.pictures.editior.pro.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.melbera.pictures.editior.pro.R;

import java.util.ArrayList;

import unnamed.DensityUtil;
import unnamed.GridLayoutBuilder;
import unnamed.PendingGrid;
import unnamed.ScreenUtil;

/**
 * Grid picker: every variant of GridLayoutBuilder's families 1 to 9, each previewed by the builder.
 * The chosen family and variant go to ScreenUtil's pendingGrid.
 */
public class ASCOPE_SelectionNormalcGridActivity extends Activity implements AdapterView.OnItemClickListener {
    /** How many variants GridLayoutBuilder builds for families 1 to 9. */
    private static final int[] VARIANTS = {1, 5, 6, 7, 12, 11, 19, 9, 1};

    /** Family and variant of each entry. */
    public ArrayList<int[]> grids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ascope_activity_picker);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.picker_grids);
        // Families are numbered from 1 while VARIANTS is indexed from 0, hence family - 1. For
        // example, family 2 adds variants 0 to 4.
        for (int family = 1; family <= VARIANTS.length; family++) {
            for (int variant = 0; variant < VARIANTS[family - 1]; variant++) {
                grids.add(new int[] {family, variant});
            }
        }
        // Preview cells are a third of the DensityUtil value, for example 360 px for 1080.
        final int size = DensityUtil.getScreenSize(this) / 3;
        GridView gridView = findViewById(R.id.gvItems);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return grids.size();
            }

            @Override
            public Object getItem(int position) {
                return grids.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is never reused, so each call builds a new frame and a new grid, and
                // scrolling rebuilds previews.
                FrameLayout preview = new FrameLayout(ASCOPE_SelectionNormalcGridActivity.this);
                preview.setLayoutParams(new AbsListView.LayoutParams(size, size));
                int[] grid = grids.get(position);
                // The builder's rootView becomes the preview's only child.
                preview.addView(new GridLayoutBuilder(ASCOPE_SelectionNormalcGridActivity.this,
                        grid[0], grid[1], 2, Color.WHITE).rootView);
                return preview;
            }
        });
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PendingGrid pendingGrid = new PendingGrid();
        // The family goes into region and the variant into layoutIndex.
        pendingGrid.region = grids.get(position)[0];
        pendingGrid.layoutIndex = grids.get(position)[1];
        ScreenUtil.getInstance().pendingGrid = pendingGrid;
        finish();
    }
}
