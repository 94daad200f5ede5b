package unnamed;

import android.view.View;
import android.widget.Button;

import com.melbera.pictures.editior.pro.R;
import com.melbera.pictures.editior.pro.activities.ASCOPE_PhotoEditorKaroActivity;

/** The frame layer's tool: a button that opens the frame chooser to replace the frame. */
public class FramePanel {
    public final View view;

    public FramePanel(final ASCOPE_PhotoEditorKaroActivity activity) {
        Button button = new Button(activity);
        button.setText(R.string.editor_change_frame);
        // Only forwards the tap; the activity opens the chooser.
        button.setOnClickListener(v -> activity.onFrameClick());
        view = button;
    }
}
