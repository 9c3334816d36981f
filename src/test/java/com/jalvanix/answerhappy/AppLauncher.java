package com.jalvanix.answerhappy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalvanix.answerhappy.chuanshanjia.TTAdManagerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Does a phone launcher's part under Robolectric, the app's host here: Robolectric has created the
 * manifest's application; this starts the manifest's launcher activity. Run on its own, it is the
 * app's start (see the README); the tests start the app through launch().
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        launch();
    }

    /**
     * Each launch is a new process: TTAdManagerHolder's once-per-process init runs again.
     */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Field init = TTAdManagerHolder.class.getDeclaredField("sInit");
        init.setAccessible(true);
        init.setBoolean(null, false);

        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup();
    }
}
