/*
 * Checks the WeChat login round trip. authByWeChat with no WeChat installed must answer the script
 * layer at once. Answers sent back through the OpenSDK's message channel must reach
 * WXEntryActivity. A login code is passed on as a WeChatUtil.callback call and the activity then
 * finishes. Each test launches the app and clears the started activities. answer() builds each
 * answer and also checks that the manifest routes it to WXEntryActivity.
 */
package com.jalvanix.answerhappy.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.jalvanix.answerhappy.AppLauncher;
import com.jalvanix.answerhappy.Logs;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    private Application app;

    @Before
    public void start() throws Exception {
        AppLauncher.launch();
        app = RuntimeEnvironment.getApplication();
        // Drops the activities started during launch, so that the later getNextStartedActivity
        // calls see only the test's own.
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * The intent that WeChat sends back with its answer, built by the SDK's own channel.
     */
    private Intent answer(BaseResp resp) {
        Bundle bundle = new Bundle();
        // Puts the response into the bundle in the same form the SDK carries it between apps.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The entry class name is the package name plus DEFAULT_ENTRY_CLASS_NAME. The manifest
        // must resolve it to an exported activity alias whose targetActivity is WXEntryActivity.
        args.targetClassName = app.getPackageName() + MMessageActV2.DEFAULT_ENTRY_CLASS_NAME;
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.content = "weixin://sendresp?appid=" + WeChatConstants.APP_ID;
        args.bundle = bundle;
        // send starts the activity on the application context, and Robolectric records the intent
        // rather than running it.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityInfo entry = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertTrue(entry.exported);
        assertEquals(WXEntryActivity.class.getName(), entry.targetActivity);
        return intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
    }

    /**
     * A successful login answer carrying the given code.
     */
    private static SendAuth.Resp login(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        return resp;
    }

    @Test
    public void withoutWeChatTheScriptLayerHearsAtOnce() {
        // Robolectric has no WeChat app installed, so the script layer must get -90001 and no
        // activity may be started.
        WeChatManager.authByWeChat();

        assertEquals(Arrays.asList("WeChatUtil.callback({\"error_no\":-90001,\"error_message\":\"wechat not install\"})"),
                Logs.scriptCalls());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginAnswersReachTheScriptLayerThenFinish() {
        // The first answer arrives in the starting intent, and the activity must finish once it
        // has handled it.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, answer(login("CODE1"))).setup().get();
        assertTrue(activity.isFinishing());

        // The second answer comes through newIntent to an already created entry activity. Both
        // codes must go out under the key "token", in arrival order.
        Robolectric.buildActivity(WXEntryActivity.class).setup().newIntent(answer(login("CODE2")));

        assertEquals(Arrays.asList("WeChatUtil.callback({\"error_no\":0,\"data\":{\"token\":\"CODE1\"}})",
                "WeChatUtil.callback({\"error_no\":0,\"data\":{\"token\":\"CODE2\"}})"), Logs.scriptCalls());
    }

    @Test
    public void anotherAnswerOnlyFinishes() {
        // A share answer is not a login: the entry activity must finish without calling the script
        // layer.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, answer(new SendMessageToWX.Resp())).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(0, Logs.scriptCalls().size());
    }
}
