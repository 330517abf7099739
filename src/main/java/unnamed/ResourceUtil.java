/*
 * Resolves names to resource ids at run time through the app's package name, either by reflection
 * on its R$styleable class or through Resources.getIdentifier.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

/**
 * Looks up the app's resources by name, for library code that has no R class of the app.
 */
public final class ResourceUtil {

    /** Null when the app declares no styleable of that name. */
    public static TypedArray obtainStyledAttributes(Context context, String styleableName, AttributeSet attrs, int defStyleAttr) {
        try {
            // The class name is built from the package name, so an R class in any other package is
            // not found and the method returns null.
            int[] styleable = (int[]) Class.forName(context.getPackageName() + ".R$styleable").getField(styleableName).get(null);
            // defStyleRes is 0, so values come only from the attribute set and the defStyleAttr
            // theme attribute; the caller must recycle the returned TypedArray.
            return context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static int getColorByName(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, and ContextCompat.getColor then throws
        // Resources.NotFoundException.
        return getColor(context, context.getResources().getIdentifier(name, "color", context.getPackageName()));
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** The id of the view of that name, or 0. */
    public static int getIdentifier(Context context, String idName) {
        return context.getResources().getIdentifier(idName, "id", context.getPackageName());
    }

    /** In pixels. */
    public static float getDimension(Context context, int dimenRes) {
        // Scaled by the display metrics and not rounded: a 16dp dimen on a density 2.0 screen
        // gives 32.0.
        return context.getResources().getDimension(dimenRes);
    }
}
