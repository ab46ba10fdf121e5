/*
 * Stand-in for the permission helper com.helper.permissions (not served): groups of permissions.
 */
package com.helper.permissions;

import android.Manifest;

public final class PermissionGroup {
    /** reading and writing the shared storage */
    public static final String[] DEFAULT = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
