/*
 * Wraps a permission string with display text looked up once, at construction, through
 * PermissionEnum from the context's resources. Only the string takes part in equality and hashing,
 * so two instances built with different contexts are still equal.
 */
package com.norretor.runtimepermission.model;

import android.content.Context;

import java.io.Serializable;

/**
 * One permission as the landing page lists it: its name, and the title, description and icon of
 * its group. Two are equal when their names are.
 */
public class Permission implements Serializable {
    private final String permission;
    private final String title;
    private final String description;
    private final int icon;

    public Permission(Context context, String permission) {
        // An unknown permission falls into OTHER, so every permission gets a title, a description
        // and an icon.
        PermissionEnum group = PermissionEnum.getPermission(permission);
        this.permission = permission;
        // Resolved now, so the text stays in the language current at construction.
        this.title = group.getTitle(context);
        this.description = group.getDescription(context);
        this.icon = group.getIcon();
    }

    public String getPermission() {
        return permission;
    }

    /**
     * Looked up in SpecialPermission on each call rather than stored.
     */
    public boolean isSpecialPermission() {
        return SpecialPermission.getPermission(permission) != null;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Permission && permission.equals(((Permission) o).permission);
    }

    @Override
    public int hashCode() {
        return permission.hashCode();
    }
}
