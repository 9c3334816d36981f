/*
 * Working replacement of the permission module (com.module.permission), written for this app from
 * its callers.
 */
package com.module.permission;

import android.Manifest;

public class Permission {

    public static final class Group {
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }
}
