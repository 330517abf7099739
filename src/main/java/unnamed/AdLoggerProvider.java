/*
 * One shared lambda logger: every exception it receives is written as a warning under the tag
 * AdLogger.
 */
package unnamed;

import android.util.Log;

import com.calrevel.CalreVelLogger;

/**
 * The logger the app hands to the ad library: its exceptions go to the log under one tag.
 */
public final class AdLoggerProvider {
    public static final CalreVelLogger.Logger LOGGER = e -> Log.w("AdLogger", e);
}
