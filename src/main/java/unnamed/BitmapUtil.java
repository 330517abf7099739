/*
 * Draws a drawable into a fresh ARGB_8888 bitmap by setting its bounds to the bitmap's size and
 * drawing it on a canvas over that bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    /**
     * A new bitmap of the drawable at its own size (1 px where it has none), which the caller may
     * recycle; null for no drawable.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Drawables without an intrinsic size, such as a plain color, report -1. Taking the max
        // with 1 keeps createBitmap from getting a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
