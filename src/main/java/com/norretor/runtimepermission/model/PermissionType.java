/*
 * A plain enum with no fields, so NORMAL and FUNCTION carry no data.
 */
package com.norretor.runtimepermission.model;

/**
 * What a request asks for: runtime permissions (NORMAL) or functions of the app (FUNCTION).
 */
public enum PermissionType {
    NORMAL,
    FUNCTION
}
