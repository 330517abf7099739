/*
 * Looks up resources by type and name in the app's own package, so code can refer to ids, styles,
 * colours, dimensions, layouts and strings by name. getId and getString are public aliases for the
 * view-id and string lookups.
 */
package unnamed;

import android.content.Context;

public class ResourceHelper {

    static int getDrawableId(Context context, String name) {
        // getIdentifier returns 0 when no resource of that name and type exists, so these lookups
        // return 0 rather than throwing.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    static int getDimenId(Context context, String name) {
        return context.getResources().getIdentifier(name, "dimen", context.getPackageName());
    }

    static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    static int getAnimId(Context context, String name) {
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }

    static String getStringByName(Context context, String name) {
        // Unlike the id lookups, this resolves the text itself, so an unknown name leads to
        // getString(0) throwing Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    static int getColorId(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return getViewId(context, name);
    }

    public static String getString(Context context, String name) {
        return getStringByName(context, name);
    }
}
