/*
 * Working replacement of the base utility module (com.module.base), written for this app from its
 * callers.
 */
package com.module.base;

import android.app.Application;

/**
 * Keeps the Application that the utils read the system through.
 */
public class BaseModule {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
