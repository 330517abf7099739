package unnamed;

import android.content.Context;

/**
 * ResourceUtil's lookups by name under the short names the splash style (CustomNativeAdStyle) calls.
 */
public final class dm {

    /** The dimension of that name, in pixels. */
    public static float S(Context context, String dimenName) {
        return ResourceUtil.getDimension(context, context.getResources().getIdentifier(dimenName, "dimen", context.getPackageName()));
    }

    /** The color of that name. */
    public static int C(Context context, String colorName) {
        return ResourceUtil.getColorByName(context, colorName);
    }
}
