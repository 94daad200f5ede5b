/*
 * Builds the whole list view in the constructor from a Builder's fields: a bold title row, then
 * one padded row per item. Only Builder.show() creates the dialog and shows it. Every row tap
 * dismisses the dialog first, then passes the dialog, the tapped row, its index and its text to
 * the callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A dialog listing choices; a tap closes it and reports the item to the callback. */
public class SelectionDialog extends Dialog {
    public interface ListCallback {
        void onSelection(SelectionDialog dialog, View itemView, int which, CharSequence text);
    }

    /**
     * Package-private, so outside code goes through the Builder.
     */
    SelectionDialog(final Builder builder) {
        super(builder.context);
        LinearLayout list = new LinearLayout(builder.context);
        list.setOrientation(LinearLayout.VERTICAL);
        // 16 dp is converted to pixels once and used for both the title and the item padding.
        int padding = DensityUtil.dpToPx(builder.context, 16);
        // The app's theme has no window title, so the title is the list's first row.
        TextView title = new TextView(builder.context);
        title.setText(builder.title);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(padding, padding, padding, 0);
        list.addView(title);
        for (int i = 0; i < builder.items.length; i++) {
            // An effectively final copy of i, so each lambda keeps its own index.
            final int which = i;
            TextView item = new TextView(builder.context);
            item.setText(builder.items[i]);
            item.setGravity(builder.gravity.gravity);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                // Dismissing before the callback runs means the callback can open another dialog
                // without this one still showing.
                dismiss();
                builder.callback.onSelection(this, v, which, builder.items[which]);
            });
            list.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        setContentView(list);
    }

    public static class Builder {
        final Context context;
        CharSequence title;
        /**
         * Defaults to empty, so a builder without items shows only the title row.
         */
        CharSequence[] items = {};
        TextGravity gravity = TextGravity.CENTER;
        ListCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder items(CharSequence[] items) {
            this.items = items;
            return this;
        }

        public Builder itemsGravity(TextGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call builds and shows a new dialog from the builder's current settings.
         */
        public SelectionDialog show() {
            SelectionDialog dialog = new SelectionDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
