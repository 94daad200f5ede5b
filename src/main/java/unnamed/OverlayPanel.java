/*
 * Builds the overlay tool's view tree once, in the constructor, and keeps it hidden until the
 * caller adds getView() to a layout and calls setPanelVisible(true). Every tap on "none" or on an
 * overlay thumbnail reports that choice together with the alpha bar's current position. Moving the
 * bar reports only the new alpha.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.melbera.pictures.editior.pro.R;

/** The overlay tool: "none" and a row of the shipped overlays, and an alpha bar from 0 to 100. */
public class OverlayPanel {
    public interface Listener {
        void onOverlaySelected(String overlayUrl, float alpha);

        void onAlphaChanged(float alpha);
    }

    public static final int DEFAULT_ALPHA = 40;
    private final LinearLayout view;

    public OverlayPanel(Activity activity, final Listener listener) {
        // Declared final so the click lambdas read the bar's progress at tap time, not a copied
        // value.
        final SeekBar alphaBar = new SeekBar(activity);
        alphaBar.setId(R.id.sbOverlayAlpha);
        alphaBar.setMax(100);
        // Set before the listener is attached, so the initial 40 never reaches onAlphaChanged.
        alphaBar.setProgress(DEFAULT_ALPHA);
        alphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The raw progress is widened to float unchanged, so listeners get 0 to 100 (for
                // example 40 becomes 40.0f). fromUser is ignored, so changes made in code are
                // reported too.
                listener.onAlphaChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        Button none = new Button(activity);
        none.setText(R.string.editor_none);
        // A null overlay path means no overlay.
        none.setOnClickListener(v -> listener.onOverlaySelected(null, alphaBar.getProgress()));
        LinearLayout row = new LinearLayout(activity);
        row.addView(none);
        // The thumbnails are the files under the "overlays" asset folder, in name order, as asset
        // paths.
        row.addView(BackgroundPanel.thumbRow(activity, PhotoLoader.assetPaths(activity, "overlays"),
                path -> listener.onOverlaySelected(path, alphaBar.getProgress())));
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(row);
        view.addView(alphaBar);
        // Hidden and taking no space until setPanelVisible(true).
        view.setVisibility(View.GONE);
    }

    public View getView() {
        return view;
    }

    public void setPanelVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
