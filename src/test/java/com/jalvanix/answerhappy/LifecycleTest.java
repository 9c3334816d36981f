/*
 * Checks how the app's start and its activity lifecycle reach the attribution log, the analytics
 * log and the script layer, reading every result back from the log through Logs. The kuaishou test
 * changes the package's channel meta-data and then starts the application again. The splash test
 * moves the main looper's clock to measure how long the app stays in the background.
 */
package com.jalvanix.answerhappy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.jalvanix.answerhappy.thirdpart.UMengManager;
import com.jalvanix.answerhappy.util.NativeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void kuaishouStartsTrackAgentInsteadOfAppLog() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric has already run onCreate once with the built channel, so the installed
        // package's meta-data is changed first and onCreate is run a second time to read it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "kuaishou");

        app.onCreate();

        assertTrue(NativeUtil.isKuaishou());
        assertTrue(Logs.contains("TrackAgent", "init appId=YOUR_KUAISHOU_APP_ID, appName=datihuanlezhuan, channel=kuaishou"));
        // AppLog's init line carries its channel, so a "kuaishou" line under AppLog would mean the
        // attribution init also ran for this channel.
        assertFalse(Logs.contains("AppLog", "kuaishou"));
    }

    @Test
    public void analyticsHearsResumePauseAndErrors() throws Exception {
        // setup() takes the activity through resume, so pausing afterwards gives both lines. The
        // Analytics class logs only while its log is enabled, so these lines also require the app
        // to have turned that on.
        AppLauncher.launch().pause();
        UMengManager.reportError(new IllegalStateException("boom"));

        assertTrue(Logs.contains("Analytics", "resume com.jalvanix.answerhappy.AppActivity"));
        assertTrue(Logs.contains("Analytics", "pause com.jalvanix.answerhappy.AppActivity"));
        // The error line is "error in " plus the package name plus the throwable's toString, which
        // gives "java.lang.IllegalStateException: boom".
        assertTrue(Logs.contains("Analytics", "error in com.jalvanix.answerhappy: java.lang.IllegalStateException: boom"));
    }

    @Test
    public void splashIsAskedOnlyAfterMoreThanTenSecondsAway() throws Exception {
        ActivityController<? extends Activity> controller = AppLauncher.launch();

        controller.pause().stop();
        // Exactly ten seconds is not more than ten, so this return must call nothing in the script
        // layer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        controller.restart().resume();
        assertEquals(Collections.emptyList(), Logs.scriptCalls());

        controller.pause().stop();
        // 10001 ms is one millisecond past the limit, and the splash request is expected at
        // restart, before any resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10001));
        controller.restart();
        assertEquals(Arrays.asList("ChuanShanJiaUtil.getSplashAd()"), Logs.scriptCalls());
    }
}
