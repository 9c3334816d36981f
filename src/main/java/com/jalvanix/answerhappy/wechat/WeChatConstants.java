/*
 * Shared WeChat app id, login scope and not-installed error code.
 */
package com.jalvanix.answerhappy.wechat;

public class WeChatConstants {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String SCOPE_USERINFO = "snsapi_userinfo";
    public static final int ERROR_NOT_INSTALL = -90001;

}
