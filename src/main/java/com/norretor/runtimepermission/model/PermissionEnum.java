/*
 * Each constant pairs string resource ids with the permission names it covers. getPermission scans
 * these lists in declaration order, and the texts are resolved against whatever context is passed
 * in.
 */
package com.norretor.runtimepermission.model;

import android.Manifest;
import android.content.Context;

import com.norretor.runtimepermission.R;

/**
 * The groups the landing page shows permissions as: a title, a description and an icon each.
 */
public enum PermissionEnum {
    LOCATION(R.string.rtp_permission_location, R.string.rtp_permission_location_desc,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
    OVERLAY(R.string.rtp_permission_overlay, R.string.rtp_permission_overlay_desc,
            Manifest.permission.SYSTEM_ALERT_WINDOW),
    SETTINGS(R.string.rtp_permission_settings, R.string.rtp_permission_settings_desc,
            Manifest.permission.WRITE_SETTINGS),
    /**
     * OTHER lists no permissions, so the scan never matches it; it serves only as the fallback.
     */
    OTHER(R.string.rtp_permission_other, R.string.rtp_permission_other_desc);

    private final int title;
    private final int description;
    private final String[] permissions;

    PermissionEnum(int title, int description, String... permissions) {
        this.title = title;
        this.description = description;
        this.permissions = permissions;
    }

    /**
     * The group of a permission; OTHER for one of no group here.
     */
    public static PermissionEnum getPermission(String permission) {
        // A linear scan in declaration order, so a permission listed in two groups would go to the
        // first. For example, ACCESS_FINE_LOCATION gives LOCATION.
        for (PermissionEnum group : values()) {
            for (String p : group.permissions) {
                if (p.equals(permission)) {
                    return group;
                }
            }
        }
        // A null or unknown permission ends here, since p.equals(null) is false.
        return OTHER;
    }

    public String getTitle(Context context) {
        return context.getString(title);
    }

    public String getDescription(Context context) {
        return context.getString(description);
    }

    public int getIcon() {
        // Only LOCATION has its own icon; OVERLAY, SETTINGS and OTHER share the generic one.
        return this == LOCATION ? R.drawable.rtp_ic_location : R.drawable.rtp_ic_permission;
    }
}
