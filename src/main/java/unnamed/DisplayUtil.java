/*
 * Converts dp to pixels by multiplying by the display density and rounding to the nearest pixel.
 * It also reads the screen width in pixels from the same display metrics.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes and dp to pixels.
 */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dp2px(Context context, int dp) {
        // With density 2.75, 10 dp gives 27.5, which rounds to 28 pixels.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * With the screen's density, for callers without a context.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
