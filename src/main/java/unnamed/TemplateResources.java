/*
 * Resolves resources by name at run time through ResourceUtil. dimension looks the name up among
 * the app package's dimen resources. getIdentifier returns 0 for an unknown name, and that 0 goes
 * to ResourceUtil unchecked.
 */
package unnamed;

import android.content.Context;

/**
 * ResourceUtil's lookups by name that the splash style (CustomNativeAdStyle) calls.
 */
public final class TemplateResources {

    /** The dimension of that name, in pixels. */
    public static float dimension(Context context, String dimenName) {
        return ResourceUtil.getDimension(context, context.getResources().getIdentifier(dimenName, "dimen", context.getPackageName()));
    }

    /** The color of that name. */
    public static int color(Context context, String colorName) {
        return ResourceUtil.getColorByName(context, colorName);
    }
}
