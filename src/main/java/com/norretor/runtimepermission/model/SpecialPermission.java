/*
 * Each constant links a permission name to the Settings action that grants it. getPermission finds
 * a constant by name, isGranted asks the system, and getIntent opens that settings screen for this
 * package.
 */
package com.norretor.runtimepermission.model;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Permissions granted on a settings screen rather than by the system's request dialog.
 */
public enum SpecialPermission {
    SYSTEM_ALERT_WINDOW(Manifest.permission.SYSTEM_ALERT_WINDOW, Settings.ACTION_MANAGE_OVERLAY_PERMISSION, true),
    WRITE_SETTINGS(Manifest.permission.WRITE_SETTINGS, Settings.ACTION_MANAGE_WRITE_SETTINGS, false);

    private final String permission;
    private final String settingsAction;
    private final boolean scrollModeGuide;

    SpecialPermission(String permission, String settingsAction, boolean scrollModeGuide) {
        this.permission = permission;
        this.settingsAction = settingsAction;
        this.scrollModeGuide = scrollModeGuide;
    }

    /**
     * Null for a permission that is not a special one.
     */
    public static SpecialPermission getPermission(String permission) {
        for (SpecialPermission p : values()) {
            // The constant's own string is compared first, so a null argument matches nothing and
            // the method returns null.
            if (p.permission.equals(permission)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Before API 23 these permissions come with the install.
     */
    public boolean isGranted(Context context) {
        // M is API 23. Below it, the Settings checks used next do not exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // There are only two constants, so anything that is not SYSTEM_ALERT_WINDOW is
        // WRITE_SETTINGS.
        return this == SYSTEM_ALERT_WINDOW ? Settings.canDrawOverlays(context) : Settings.System.canWrite(context);
    }

    /**
     * Whether the settings screen lists every app, so that this one has to be found by scrolling.
     */
    public boolean isScrollModeGuide() {
        return scrollModeGuide;
    }

    public Intent getIntent(Activity activity) {
        // The "package:" URI asks the settings screen to open on this app's own entry.
        return new Intent(settingsAction, Uri.parse("package:" + activity.getPackageName()));
    }
}
