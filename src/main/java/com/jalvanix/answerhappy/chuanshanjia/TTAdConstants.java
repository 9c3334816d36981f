/*
 * Holds the ad SDK app id and display name, plus two error codes defined by this code for a splash
 * timeout and a reward video failure.
 */
package com.jalvanix.answerhappy.chuanshanjia;

public class TTAdConstants {
    /*
     *   穿山甲SDK的appId
     * */
    public static final String APP_ID = "YOUR_PANGLE_APP_ID";
    /*
     *   穿山甲SDK的名称
     * */
    public static final String APP_NAME = "答题欢乐赚";

    /*
     *   错误码：代码定义的
     * */
    public static final int ERROR_SPLASH_TIMEOUT = 80001;
    public static final int ERROR_REWARD_VIDEO_ERROR = 80002;
}
