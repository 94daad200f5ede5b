// Stand-in for the QuadFlask colour picker's ColorPickerClickListener (com.github.QuadFlask:colorpicker).
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Receives the chosen colour when the dialog's positive button is pressed. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
