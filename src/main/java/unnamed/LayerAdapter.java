/*
 * An ArrayAdapter over the caller's LayerItem list that shows each layer's thumbnail, highlights
 * the selected one and passes a tapped delete button's item to the Callback. The adapter removes
 * nothing itself; the callback's owner changes the list and notifies.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.melbera.pictures.editior.pro.R;

import java.util.List;

/** The layers list: each row shows a layer's thumbnail, the selected one marked, and a delete button. */
public class LayerAdapter extends ArrayAdapter<LayerItem> {
    public interface Callback {
        void onLayerDelete(LayerItem item);
    }

    private final int layout;
    private final Callback callback;

    public LayerAdapter(Context context, int layout, List<LayerItem> list, Callback callback) {
        super(context, layout, list);
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The given layout must contain ivLayerThumb and tvLayerDelete, which getView looks up in
        // every row.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        final LayerItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.ivLayerThumb)).setImageBitmap(item.thumb);
        // selected is read only when a row is bound, so a changed selection shows after
        // notifyDataSetChanged.
        row.setBackgroundColor(item.selected ? getContext().getResources().getColor(R.color.tool_main_pressed) : Color.TRANSPARENT);
        // Set on every bind, so a recycled row deletes the item it now shows.
        row.findViewById(R.id.tvLayerDelete).setOnClickListener(v -> callback.onLayerDelete(item));
        return row;
    }
}
