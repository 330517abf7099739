/*
 * Two thin wrappers over AppOpsManager that are meant to be used together. toOpName() maps a
 * permission to its op name, and checkOpNoThrow() checks that op for a uid and package. The check
 * returns an AppOpsManager mode constant, such as MODE_ALLOWED, instead of throwing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

/**
 * App ops of runtime permissions (API 23 and later).
 */
@TargetApi(Build.VERSION_CODES.M)
public final class AppOpsHelper {
    private AppOpsHelper() {
    }

    /**
     * The app op of a permission, or null when it has none.
     */
    public static String toOpName(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static int checkOpNoThrow(Context context, String op, int uid, String packageName) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(op, uid, packageName);
    }
}
