/*
 * Holds one process-wide flag that each init() call overwrites. The class cannot be instantiated.
 */
package unnamed;

/**
 * Start-up switch of the maker's platform libraries, which the booster and the permission page
 * turn on when they load.
 */
public final class AppPlatformSdk {
    private static boolean enabled;

    private AppPlatformSdk() {
    }

    public static void init(boolean enabled) {
        AppPlatformSdk.enabled = enabled;
    }
}
