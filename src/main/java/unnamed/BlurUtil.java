package unnamed;

import android.graphics.Bitmap;

/** Box blur, run twice in each direction so it comes close to a Gaussian blur. */
public class BlurUtil {
    /** A new blurred copy of the bitmap; a radius below 1 gives a sharp copy. */
    public static Bitmap blur(Bitmap source, int radius) {
        // Works on a mutable ARGB_8888 copy, leaving the source as it is.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return result;
        }
        int w = result.getWidth(), h = result.getHeight();
        // Each pass blurs rows from pixels into turned, transposed, then blurs those rows, the old
        // columns, back into pixels, so one routine covers both directions.
        int[] pixels = new int[w * h], turned = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            blurRows(pixels, turned, w, h, radius);
            blurRows(turned, pixels, h, w, radius);
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Averages each row of in (w x h) over 2 * r + 1 pixels and writes it transposed into out. */
    private static void blurRows(int[] in, int[] out, int w, int h, int r) {
        int size = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int[] sum = new int[4];
            // Primes the window for x = 0 with pixels -r..r, repeating the edge pixel beyond the
            // row ends.
            for (int i = -r; i <= r; i++) {
                add(sum, in[row + Math.min(Math.max(i, 0), w - 1)], 1);
            }
            for (int x = 0; x < w; x++) {
                // Channels are averaged separately, e.g. r = 2 divides by 5. The result lands in
                // column y of out, whose rows are h wide.
                out[x * h + y] = (sum[0] / size) << 24 | (sum[1] / size) << 16 | (sum[2] / size) << 8 | sum[3] / size;
                // Slides the window: adds the pixel entering at x + r + 1, drops the one leaving
                // at x - r, both clamped to the row.
                add(sum, in[row + Math.min(x + r + 1, w - 1)], 1);
                add(sum, in[row + Math.max(x - r, 0)], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        // >>> keeps alpha non-negative; the other channels are masked to 0..255.
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xff);
        sum[2] += sign * (color >> 8 & 0xff);
        sum[3] += sign * (color & 0xff);
    }
}
