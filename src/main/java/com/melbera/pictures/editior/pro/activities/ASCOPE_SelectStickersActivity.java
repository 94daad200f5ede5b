/*
 * onCreate reads the sticker asset paths once and shows them through the frame picker's shared
 * thumbnail adapter. A tap stores the path at the tapped position and closes the picker, without
 * setting an activity result.
 */
package com.melbera.pictures.editior.pro.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.melbera.pictures.editior.pro.R;

import java.util.ArrayList;

import unnamed.PhotoLoader;
import unnamed.ScreenUtil;

/** Sticker picker: the shipped stickers (assets/stickers); the chosen path goes to ScreenUtil's pendingStickerPath. */
public class ASCOPE_SelectStickersActivity extends Activity implements AdapterView.OnItemClickListener {
    public ArrayList<String> paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ascope_activity_picker);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.picker_stickers);
        // The same list backs the adapter and the click lookup, so a grid position is a direct
        // index into it.
        paths = PhotoLoader.assetPaths(this, "stickers");
        GridView grid = findViewById(R.id.gvItems);
        grid.setAdapter(ASCOPE_SelectallFrameActivity.thumbnails(this, paths));
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ScreenUtil.getInstance().pendingStickerPath = paths.get(position);
        // The caller reads pendingStickerPath after this screen closes; no result code is set.
        finish();
    }
}
