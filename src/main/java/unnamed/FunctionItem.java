/*
 * Immutable description of one app feature, with its icon, text, runtime permissions and extra
 * grant codes.
 */
package unnamed;

import com.norretor.runtimepermission.model.Permission;

import java.util.List;

/**
 * A feature of the app and what it needs: runtime permissions, and grant codes (results of other
 * checks, PackageManager.PERMISSION_GRANTED when passed).
 */
public class FunctionItem {
    private final int icon;
    private final String title;
    private final String description;
    private final List<Permission> permissions;
    /**
     * Empty when the constructor gets no codes.
     */
    private final int[] grantCodes;

    /**
     * A passed-in list or array is stored as it is, not copied, so later changes by the caller
     * show in the item.
     */
    public FunctionItem(int icon, String title, String description, List<Permission> permissions, int... grantCodes) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.permissions = permissions;
        this.grantCodes = grantCodes;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<Permission> getPermissions() {
        return permissions;
    }

    /**
     * Hands out the stored array itself; writing to it changes the item.
     */
    public int[] getGrantCodes() {
        return grantCodes;
    }
}
