/*
 * Working replacement of the permission module (com.module.permission), written for this app from
 * its callers.
 */
package com.module.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionAgent {

    /**
     * True when every permission of every group is granted.
     */
    public static boolean hasPermissions(Context context, String[]... groups) {
        for (String[] group : groups) {
            for (String permission : group) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
