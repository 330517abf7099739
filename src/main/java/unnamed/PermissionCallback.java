/*
 * Base class whose hooks do nothing by default. onSettingsCancel forwards to onCancel, so
 * overriding onCancel alone covers both cases.
 */
package unnamed;

/**
 * What a permission request reports. Each step does nothing unless overridden; cancelling the
 * go-to-settings dialog counts as a cancel.
 */
public abstract class PermissionCallback {

    public void onGranted() {
    }

    public void onDenied() {
    }

    public void onNeverAskAgain() {
    }

    public void onSettingsCancel() {
        onCancel();
    }

    public void onCancel() {
    }
}
