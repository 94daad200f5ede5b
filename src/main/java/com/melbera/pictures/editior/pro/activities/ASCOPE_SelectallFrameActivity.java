/*
 * onCreate fills the grid from the frame asset paths through thumbnails, a helper the sticker
 * picker also calls. A tap stores the path, may start the editor with EXTRA_FROM_FRAME set, and
 * then finishes in either case.
 */
package com.melbera.pictures.editior.pro.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbera.pictures.editior.pro.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import unnamed.DensityUtil;
import unnamed.PhotoLoader;
import unnamed.ScreenUtil;

/**
 * Frame picker: the shipped frames (assets/frames) as thumbnails. The chosen path goes to
 * ScreenUtil's pendingFrameSource; opened from outside the editor, it then opens the editor on it.
 */
public class ASCOPE_SelectallFrameActivity extends Activity implements AdapterView.OnItemClickListener {
    public ArrayList<String> paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ascope_activity_picker);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.picker_frames);
        paths = PhotoLoader.assetPaths(this, "frames");
        GridView grid = findViewById(R.id.gvItems);
        grid.setAdapter(thumbnails(this, paths));
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ScreenUtil.getInstance().pendingFrameSource = paths.get(position);
        // The extra is false by default, so a launch without it starts the editor. A launch that
        // sets it to true only closes the picker.
        if (!getIntent().getBooleanExtra("EXTRA_FROM_PHOTO_EDITOR", false)) {
            Intent intent = new Intent(this, ASCOPE_PhotoEditorKaroActivity.class);
            intent.putExtra("EXTRA_FROM_FRAME", true);
            startActivity(intent);
        }
        finish();
    }

    /** Square thumbnails, a third of the screen wide, of asset paths; also used by the sticker picker. */
    static ArrayAdapter<String> thumbnails(final Activity activity, ArrayList<String> paths) {
        // Each cell is a third of the DensityUtil value; for example, 1080 gives 360 px cells.
        final int size = DensityUtil.getScreenSize(activity) / 3;
        // A resource id of 0 is acceptable here because getView is overridden and never inflates a
        // layout.
        return new ArrayAdapter<String>(activity, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as it is. A new cell is created and sized only when
                // the grid has none to hand over.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(activity);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                // Picasso loads the path into the cell. Reusing a cell as the target replaces any
                // earlier request still pending for it.
                Picasso.get().load(getItem(position)).into(imageView);
                return imageView;
            }
        };
    }
}
