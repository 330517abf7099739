/*
 * Collects permissions and launches LandingPageActivity for a result. For the NORMAL type, the
 * options' permission list is used as is. For other types, the permissions of every function that
 * PermissionUtils reports as ungranted are merged. setRequest runs before the launch, so the
 * options already refer to this request when the result arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.norretor.runtimepermission.landingpage.LandingPageActivity;
import com.norretor.runtimepermission.model.Permission;
import com.norretor.runtimepermission.model.PermissionType;

import java.util.ArrayList;

/**
 * Shows the permission landing page for the options' permissions (for functions, those of the
 * functions not granted yet). The page answers the activity's onActivityResult with REQUEST_CODE.
 */
public class PermissionRequest {
    public static final int REQUEST_CODE = 1001;
    private final Activity activity;
    private final PermissionOptions options;

    public PermissionRequest(Activity activity, PermissionOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public void start() {
        ArrayList<Permission> permissions = new ArrayList<>();
        if (options.getPermissionType() == PermissionType.NORMAL) {
            permissions.addAll(options.getPermissions());
        } else {
            for (FunctionItem function : PermissionUtils.getUngrantedFunctions(activity, options.getFunctions())) {
                // A permission shared by two functions is added twice, because the list is not
                // deduplicated.
                permissions.addAll(function.getPermissions());
            }
        }
        options.setRequest(this);
        activity.startActivityForResult(new Intent(activity, LandingPageActivity.class)
                .putExtra("permission", permissions), REQUEST_CODE);
    }
}
