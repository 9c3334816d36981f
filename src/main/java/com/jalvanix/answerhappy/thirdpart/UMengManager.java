/*
 * Wraps an analytics SDK behind static methods that do nothing until init succeeds. init reads the
 * app key string resource and, only if it is non-empty, stores the context and configures the SDK.
 * checkInit tests that stored context, so every reporting and lifecycle call depends on init
 * having got that far.
 */
package com.jalvanix.answerhappy.thirdpart;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.analytics.core.Analytics;
import com.jalvanix.answerhappy.R;

public class UMengManager {
    /**
     * Non-null only after init passed the app key check; it also serves as the initialised flag.
     */
    private static Context sContext;

    /**
     *  初始化，未配置 umeng_app_key 时不处理
     */
    public static void init(Application context, boolean debug, String channel) {
        String umengAppKey = context.getString(R.string.umeng_app_key);
        if(TextUtils.isEmpty(umengAppKey)) {
            return;
        }
        // Stored before the SDK is configured, so checkInit turns true as soon as a key is
        // present.
        sContext = context;
        Analytics.Config config = new Analytics.Config(context, umengAppKey,  channel);
        Analytics.init(config);

        /**
         * 设置Log开关
         */
        Analytics.setLogEnabled(true);

        /**
         * 设置日志加密
         */
        Analytics.setEncryptEnabled(!debug);

        /**
         * 设置是否开启采集模式
         */
        Analytics.setCollectMode(debug);
    }

    public static boolean checkInit() {
        return sContext != null;
    }
    /**
     * 如果友盟未初始化 则不处理
     * @param error 自定义错误内容
     */
    public static void reportError(Throwable error) {
        if(checkInit()) {
            // The stored application context is used for reporting, not any activity.
            Analytics.reportError(sContext, error);
        }
    }

    public static void onResume(Context context) {
        if(checkInit()) {
            Analytics.onResume(context);
        }
    }

    public static void onPause(Context context) {
        if(checkInit()) {
            Analytics.onPause(context);
        }
    }
}
