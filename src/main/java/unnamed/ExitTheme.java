/*
 * Applies a style to an activity's theme, then repaints the window from the theme's
 * windowBackground.
 */
package unnamed;

import android.app.Activity;
import android.content.res.TypedArray;

/**
 * Lays a style over the exit screen's theme after its layout is set: the window takes the style's
 * background, and views made afterwards, such as the action rows, its attributes.
 */
public class ExitTheme {

    public static void apply(Activity activity, int themeId) {
        // true forces the style's values to replace ones the theme already has.
        activity.getTheme().applyStyle(themeId, true);
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        activity.getWindow().setBackgroundDrawable(a.getDrawable(0));
        // Returns the array to the framework; a must not be used after this.
        a.recycle();
    }
}
