// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): the call-to-action background.
package com.calrevel.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public final class DrawableUtil {
    /** A rounded background in the color, darker while pressed. */
    public static Drawable makeSelector(int color, float radius) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, rounded(Color.rgb(
                Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5), radius));
        selector.addState(new int[]{}, rounded(color, radius));
        return selector;
    }

    private static Drawable rounded(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
