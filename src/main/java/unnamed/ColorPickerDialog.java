package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

/** A colour wheel dialog starting at a given colour; OK hands the chosen colour to the callback. */
public class ColorPickerDialog {
    public interface Callback {
        void onColorChanged(int newColor);
    }

    private final AlertDialog dialog;

    /**
     * Built once here. Cancel only closes it; the callback fires only on OK, with the colour
     * chosen on the wheel.
     */
    public ColorPickerDialog(Activity activity, int initColor, final Callback callback) {
        dialog = ColorPickerDialogBuilder.with(activity)
                .initialColor(initColor)
                .setPositiveButton(activity.getString(android.R.string.ok), (d, color, allColors) -> callback.onColorChanged(color))
                .setNegativeButton(activity.getString(android.R.string.cancel), null)
                .build();
    }

    public void show() {
        dialog.show();
    }
}
