/*
 * Sets up the app process and tracks when it goes to the background. It keeps a static instance.
 * Only in the main process, where the process name equals the package name, it starts the base
 * module, analytics and one of two tracking SDKs, chosen by channel. It counts started activities
 * to see when the app is hidden. Coming back after more than ten seconds removes the banner ad and
 * asks the script side for a splash ad through JsbUtil. Every activity's resume and pause is
 * passed on to UMengManager.
 */
package com.jalvanix.answerhappy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.jalvanix.answerhappy.chuanshanjia.TTAdManagerHolder;
import com.jalvanix.answerhappy.thirdpart.UMengManager;
import com.jalvanix.answerhappy.util.JsbUtil;
import com.jalvanix.answerhappy.util.NativeUtil;
import com.module.base.BaseModule;
import com.tracking.sdk.agent.TrackAgent;
import com.tracking.sdk.agent.TrackConfig;

public class AnswerApplication extends Application {

    /**
     * Set first in onCreate; NativeUtil and UuidHelper read their context from it, so they need
     * onCreate to have run.
     */
    public static AnswerApplication INSTANCE;

    /**
     * Number of activities between onActivityStarted and onActivityStopped; reaching zero marks
     * the app as hidden.
     */
    private int mActivityStartedCount = 0;
    private long backgroundTime = 0;
    private boolean isRunInBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;

        String processName = NativeUtil.getProcessName(this);
        // Other processes of the app skip SDK setup; getProcessName returns null on failure, and
        // equals(null) is false, so setup is skipped then too.
        if (getPackageName().equals(processName)) {
            BaseModule.init(this);

            //友盟初始化，使用申请到的appkey
            initUmeng();

            if (NativeUtil.isKuaishou()) {
                TrackAgent.init(TrackConfig.Builder.create(this).setAppId("YOUR_KUAISHOU_APP_ID").setAppName("datihuanlezhuan").setAppChannel(NativeUtil.getChannel()).setEnableDebug(true).build());
            } else {
                InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", NativeUtil.getChannel());
                config.setUriConfig(0);
                config.setEnablePlay(true);
                AppLog.setEnableLog(false);
                AppLog.init(this, config);
            }
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                AnswerApplication.this.mActivityStartedCount++;
                // Only the first start after going to the background counts. For example, hidden
                // at t=0 and started again at t=12000 ms gives interval 12000 > 10000, so a splash
                // ad is requested; at t=5000 nothing happens.
                if (mActivityStartedCount == 1 && isRunInBackground) {
                    AnswerApplication.this.isRunInBackground = false;

                    long interval = System.currentTimeMillis() - backgroundTime;
                    if (interval > 1000 * 10) {
                        TTAdManagerHolder.removeBannerAd();
                        JsbUtil.invoke("ChuanShanJiaUtil", "getSplashAd");
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                UMengManager.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                UMengManager.onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                AnswerApplication.this.mActivityStartedCount--;
                if (mActivityStartedCount <= 0) {
                    // The time is taken here so that onActivityStarted can measure how long the
                    // app stayed hidden.
                    backgroundTime = System.currentTimeMillis();
                    AnswerApplication.this.isRunInBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


    protected void initUmeng() {
        UMengManager.init(this, BuildConfig.DEBUG, NativeUtil.getChannel());
    }
}
