/*
 * Receives WeChat's reply to a login request and passes it to the script side. The WeChat API
 * object is built in onCreate and reused in onNewIntent, so each incoming intent is handed to the
 * SDK. The SDK then calls back onReq or onResp. For a SendAuth reply, onResp packs the error code,
 * error text and auth code into JSON and sends it to WeChatUtil.callback through JsbUtil.
 */
package com.jalvanix.answerhappy.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvanix.answerhappy.util.JsbUtil;
import com.jalvanix.answerhappy.util.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate; onNewIntent relies on onCreate having already run.
     */
    private IWXAPI iwxapi;
    private static final String TAG = "answer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        iwxapi = WXAPIFactory.createWXAPI(WXEntryActivity.this, WeChatConstants.APP_ID);
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not handled, and the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast holds only because the type check above matched COMMAND_SENDAUTH.
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            JSONObject wechatAuth = new JSONObject();
            try {
                // These keys match the not-installed error built in WeChatManager, so the script
                // callback gets one shape in both cases.
                wechatAuth.put("error_no", resp.errCode);
                wechatAuth.put("error_message", resp.errStr);
                JSONObject data = new JSONObject();
                data.put("token", resp.code);
                wechatAuth.put("data", data);
            } catch (JSONException e) {
            }
            // the auth code is kept out of the log
            LogUtil.log(TAG, "native WxEntryActivity: error_no=" + resp.errCode + ", error_message=" + resp.errStr);
            JsbUtil.invoke("WeChatUtil", "callback", wechatAuth.toString());
        }
        // Runs for every reply type, so the activity never stays open.
        finish();
    }
}
