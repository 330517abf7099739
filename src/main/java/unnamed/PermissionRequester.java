/*
 * Thin wrapper for permission requests. The instance method delegates to
 * PermissionUtils.requestPermissions with REQUEST_CODE and the stored options. The static helpers
 * forward straight to ActivityCompat's rationale check and request call.
 */
package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks the system for runtime permissions: those of a PermissionOptions, or a given set.
 */
public class PermissionRequester {
    /**
     * The request code of request(Activity); the activity hands its result to
     * PermissionUtils.onRequestPermissionsResult with the options' callback.
     */
    public static final int REQUEST_CODE = 1000;
    private final PermissionOptions options;

    public PermissionRequester(PermissionOptions options) {
        this.options = options;
    }

    public void request(Activity activity) {
        PermissionUtils.requestPermissions(activity, REQUEST_CODE, options);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * The caller chooses the request code here, so results arrive under that code and not under
     * REQUEST_CODE.
     */
    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
