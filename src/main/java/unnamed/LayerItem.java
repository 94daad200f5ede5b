package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

/** One layer of the editor: its view in the layer stack, its list thumbnail and its kind. */
public class LayerItem {
    public enum Type { PHOTO, FRAME, GRID, STICKER, TEXT }

    /**
     * Public and set by the caller; no field is checked.
     */
    public View view;
    public Bitmap thumb;
    public boolean selected;
    public Type type;
    public ItemInfo itemInfo;

    /** The first layer of the given type in the list, or null. */
    public static LayerItem find(Type type, List<LayerItem> list) {
        for (LayerItem item : list) {
            if (item.type == type) {
                return item;
            }
        }
        return null;
    }
}
