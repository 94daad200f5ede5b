/*
 * Builds a labelled bar from 0 to MAX_GAP dp and reports gap changes to the listener. A drag
 * reports once, on release, and only if the value moved. A key step reports right away. Changes
 * made in code through the public progressBar are never reported, because fromUser is false for
 * them.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melbera.pictures.editior.pro.R;

/** The grid tool: a bar setting the grid's gap in dp; a key step or the release of a drag that moved it reports the new gap. */
public class RotationPanel {
    public interface Listener {
        void onGapChanged(int gap);
    }

    public static final int MAX_GAP = 30;
    public final View view;
    public final SeekBar progressBar;

    public RotationPanel(Activity activity, final Listener listener) {
        TextView label = new TextView(activity);
        label.setText(R.string.editor_grid_gap);
        label.setTextColor(Color.WHITE);
        progressBar = new SeekBar(activity);
        progressBar.setMax(MAX_GAP);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // True between touch start and touch stop, so the many progress events of a drag are
            // not reported one by one.
            boolean dragging;
            int startProgress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user changes outside a drag report here, e.g. arrow-key steps.
                if (fromUser && !dragging) {
                    listener.onGapChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragging = true;
                startProgress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                // A drag from 12 back to 12 reports nothing, while 12 to 18 reports 18 once.
                if (seekBar.getProgress() != startProgress) {
                    listener.onGapChanged(seekBar.getProgress());
                }
            }
        });
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(label);
        // Width 0, wrap-content height and weight 1, so the bar fills whatever width the label
        // leaves.
        layout.addView(progressBar, new LinearLayout.LayoutParams(0, -2, 1));
        view = layout;
    }
}
