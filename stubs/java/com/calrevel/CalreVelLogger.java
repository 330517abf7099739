// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): hands exceptions to the logger the app enabled.
package com.calrevel;

import android.content.Context;
import android.util.Log;

public final class CalreVelLogger {
    public interface Logger {
        void log(Exception e);
    }

    private static final CalreVelLogger INSTANCE = new CalreVelLogger();

    public static CalreVelLogger getInstance(Context context) {
        return INSTANCE;
    }

    public void log(Exception e) {
        if (CalreVel.options != null && CalreVel.options.logger != null) CalreVel.options.logger.log(e);
        else Log.w("CalreVel", e);
    }
}
