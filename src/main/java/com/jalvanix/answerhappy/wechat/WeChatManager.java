/*
 * Starts a WeChat login, using AppActivity.INSTANCE as context. If WeChat isn't installed, it
 * sends ERROR_NOT_INSTALL to WeChatUtil.callback and stops. Otherwise it sends a SendAuth request,
 * and WeChat's reply arrives later in WXEntryActivity.onResp, which reports to the same callback.
 */
package com.jalvanix.answerhappy.wechat;

import com.jalvanix.answerhappy.AppActivity;
import com.jalvanix.answerhappy.util.JsbUtil;
import com.jalvanix.answerhappy.util.LogUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatManager {
    private static final String TAG = "answer";

    public static void authByWeChat() {
        LogUtil.log(TAG, "native WeChatManager authByWeChat");
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(AppActivity.INSTANCE, WeChatConstants.APP_ID);

        if (!iwxapi.isWXAppInstalled()) {
            JSONObject error = new JSONObject();
            try {
                error.put("error_no", WeChatConstants.ERROR_NOT_INSTALL);
                error.put("error_message", "wechat not install");
            } catch (JSONException e) {
            }
            JsbUtil.invoke("WeChatUtil", "callback", error.toString());
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = WeChatConstants.SCOPE_USERINFO;
        // Returns without waiting, so the result reaches the script only through WXEntryActivity.
        iwxapi.sendReq(req);
    }

}
