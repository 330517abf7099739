/*
 * Turns names into ids by reading the static int fields of the consent library's nested R classes
 * by reflection. Every getter goes through getResourceId with the matching class, so callers must
 * handle both checked exceptions.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import net.valvinex.common.internal.consent.R;

/**
 * Resource ids of the consent library by name, read from its R classes; an unknown name throws
 * NoSuchFieldException.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getResourceId(Class<?> type, String name) throws IllegalAccessException, NoSuchFieldException {
        // getField sees only public fields, and getInt(null) works because the R fields are
        // static.
        return type.getField(name).getInt(null);
    }

    public static int getStringId(String name) throws IllegalAccessException, NoSuchFieldException {
        return getResourceId(R.string.class, name);
    }

    public static int getColorId(String name) throws IllegalAccessException, NoSuchFieldException {
        return getResourceId(R.color.class, name);
    }

    public static int getViewId(String name) throws IllegalAccessException, NoSuchFieldException {
        return getResourceId(R.id.class, name);
    }

    public static int getLayoutId(String name) throws IllegalAccessException, NoSuchFieldException {
        return getResourceId(R.layout.class, name);
    }

    /**
     * Whether the id names a resource of the app.
     */
    public static boolean isValidResource(Context context, int id) {
        try {
            // 0 and -1 are rejected before any lookup; getResourceName throws NotFoundException
            // for an id that the resources lack, and that exception becomes false below.
            return id != 0 && id != -1 && context.getResources().getResourceName(id) != null;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
