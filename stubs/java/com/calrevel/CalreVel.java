// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): keeps the options the app starts it with.
package com.calrevel;

import android.content.Context;

import com.calrevel.options.CalreVelOptions;

public final class CalreVel {
    static CalreVelOptions options;

    public static void initialize(Context context, CalreVelOptions options) {
        CalreVel.options = options;
    }
}
