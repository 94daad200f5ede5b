/*
 * Puts a BadgeDrawable holding the count into the icon's ic_badge layer, reusing the one already
 * there, and redraws the icon. The badge paints a red dot with the count centred in white in the
 * top right of its bounds, and draws nothing for a null, empty or "0" count.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.melbera.pictures.editior.pro.R;

/** Draws an unread count into the badge layer ({@code ic_badge}) of the menu icon. */
public class BadgeHelper {
    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {
        Drawable layer = icon.findDrawableByLayerId(R.id.ic_badge);
        // The first call replaces whatever drawable the layer held; later calls reuse the badge
        // and its paints.
        BadgeDrawable badge = layer instanceof BadgeDrawable ? (BadgeDrawable) layer : new BadgeDrawable(context);
        badge.count = count;
        // Mutating first keeps the layer change from reaching other drawables that share this
        // icon's constant state.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
        icon.invalidateSelf();
    }

    /** A red dot with the count in white in the top right corner; nothing for "0". */
    public static class BadgeDrawable extends Drawable {
        /**
         * Written by setBadgeCount and read on every draw, so a new count shows after the icon is
         * invalidated.
         */
        public String count = "";
        private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public BadgeDrawable(Context context) {
            dotPaint.setColor(Color.RED);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // 9dp in pixels, e.g. 27 at density 3.
            textPaint.setTextSize(context.getResources().getDisplayMetrics().density * 9);
        }

        @Override
        public void draw(Canvas canvas) {
            if (count == null || count.isEmpty() || "0".equals(count)) {
                return;
            }
            Rect bounds = getBounds();
            // The radius is a quarter of the shorter side, so the dot spans half of it: 48x48
            // bounds give radius 12 and centre (right - 12, top + 12).
            float radius = Math.min(bounds.width(), bounds.height()) / 4f;
            float cx = bounds.right - radius;
            float cy = bounds.top + radius;
            canvas.drawCircle(cx, cy, radius, dotPaint);
            // ascent is negative and descent positive, so subtracting their half sum centres the
            // text vertically on cy: ascent -21 and descent 6 move the baseline 7.5 pixels down.
            canvas.drawText(count, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }

        /**
         * Alpha and colour filter requests are ignored; the badge always draws with its own
         * paints.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
