/*
 * Holds a single flag value, and the private constructor prevents instances.
 */
package com.norretor.commons;

/**
 * The "flag" extra with which a platform screen starts the app's screen after it.
 */
public final class AppPlatformFlag {
    public static final int WIFI_BOOSTER = 1;

    private AppPlatformFlag() {
    }
}
