// Stand-in for the QuadFlask colour picker's OnColorChangedListener (com.github.QuadFlask:colorpicker).
package com.flask.colorpicker;

/** Told of every colour the user touches on the wheel. */
public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
