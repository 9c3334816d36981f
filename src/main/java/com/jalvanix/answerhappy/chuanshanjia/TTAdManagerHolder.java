/*
 * Loads and shows banner, interstitial, full-screen video, splash and rewarded video ads through
 * the TTAdSdk library, and reports every outcome to the script layer as a JSON string. init must
 * run first: it starts the SDK once, keeps one TTAdNative loader and lays one full-screen
 * FrameLayout over AppActivity.INSTANCE, and every load method reads these shared statics. Each
 * load method posts its work to the UI thread, builds an AdSlot for the given code id, requests
 * the ad and attaches listeners that forward events. Every message goes to
 * JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, json), where json is {"error_no": code,
 * "error_message": text} on failure or {"error_no": 0, "data": {"event": name, ...}} for an event.
 * Banner and splash views both live inside the one shared container, so clearing it affects both.
 */
package com.jalvanix.answerhappy.chuanshanjia;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.jalvanix.answerhappy.AnswerApplication;
import com.jalvanix.answerhappy.AppActivity;
import com.jalvanix.answerhappy.R;
import com.jalvanix.answerhappy.util.JsbUtil;
import com.jalvanix.answerhappy.util.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in static fields, so every caller shares one SDK session, one loader and one ad
 * container.
 */
public class TTAdManagerHolder {

    /**
     * Log tag passed to LogUtil.log for every message written here.
     */
    private static final String TAG = "answer";

    /**
     * Set by doInit right after TTAdSdk.init. get() throws while it is false, and doInit checks it
     * so that a second init call does nothing.
     */
    private static boolean sInit;
    /**
     * Loader created once in doInit and used by every load method. It stays null until init runs,
     * so a load before init fails with a NullPointerException inside the posted Runnable on the UI
     * thread.
     */
    private static TTAdNative sTTAdNative;
    /**
     * Full-screen overlay added to the activity's content. Banner and splash views are placed
     * inside it. It is cleared with removeAllViews by banner render, by removeBannerAd, by the
     * splash click, skip and time-over events, and by a chosen dislike reason.
     */
    private static ViewGroup sContainer;
    // The banner ad last loaded; destroyed when the next one loads or the banner is removed.
    private static TTNativeExpressAd sBannerAd;

    /**
     * Returns the SDK's ad manager, or fails fast with a RuntimeException if the SDK has not been
     * started through init.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * Public entry that only delegates to doInit. It must be called after AppActivity.INSTANCE is
     * set and before any load method, because doInit attaches the container to that activity.
     */
    public static void init(Context context) {
        doInit(context);
    }

    /**
     * 初始化穿山甲SDK
     * @param context Context
     */
    private static void doInit(Context context) {
        // Guard that makes init idempotent: a second call returns without restarting the SDK or
        // adding another container.
        if (!sInit) {
            // The SDK is started with the configuration from buildConfig. This has to happen
            // before createAdNative below, which goes through the started SDK's manager.
            TTAdSdk.init(context, buildConfig(context));
            // sInit must be set here, before the next line, because get() throws while sInit is
            // false. Swapping the two lines would make every init call throw.
            sInit = true;
            sTTAdNative = get().createAdNative(context);
            // The overlay is built from the context passed to init, but it is attached to
            // AppActivity.INSTANCE on the next line.
            sContainer = new FrameLayout(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // addContentView layers the container over the existing content instead of replacing
            // it. This call is not posted to the UI thread, so init itself has to run on the
            // activity's main thread, as Android requires for view changes.
            AppActivity.INSTANCE.addContentView(sContainer, layoutParams);
        }
    }

    /**
     * 构建TTAdConfig，对SDK进行全局配置
     * @param context Context
     * @return TTAdConfig
     */
    private static TTAdConfig buildConfig(Context context) {
        // Global SDK configuration, built once per doInit. The app id and name come from
        // TTAdConstants; the other settings are explained inline.
        return new TTAdConfig.Builder()
                .appId(TTAdConstants.APP_ID)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(TTAdConstants.APP_NAME)
                .titleBarTheme(1)   //全屏视频播放时，状态栏的颜色
                .allowShowNotify(true)  //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true)  //是否在锁屏场景支持展示广告落地页
                .debug(true)    //测试阶段打开，可以通过日志排查问题
                .directDownloadNetworkType(4, 3, 5)   //允许直接下载的网络状态集合
                .supportMultiProcess(false)  //是否支持多进程，true支持
                .needClearTaskReset() //需要清理任务重置
                .build();
    }

    /**
     * Banner广告
     * @param codeId String
     * @param expressWidthDp int
     * @param expressHeightDp int
     */
    public static void loadBannerAd(final String codeId, int expressWidthDp, int expressHeightDp) {
        // Captured once so that the nested listeners inflate layouts and attach the dislike dialog
        // with the activity that was current when the banner was requested.
        final Activity activity = AppActivity.INSTANCE;
        // Ad requests and view changes run on the UI thread, so this method may be called from any
        // thread. It returns before the ad loads, and all results arrive later through the script
        // callback.
        AppActivity.INSTANCE.runOnUiThread(new Runnable() {
            // Up to 3 ads are requested, but only the first one returned is used. Width and height
            // are passed in dp, exactly as the caller gave them.
            @Override
            public void run() {
                //step1:创建AdSlot对象
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)  //是否支持deeplink
                        .setAdCount(3)  //请求广告数量为1到3条
                        .setExpressViewAcceptedSize(expressWidthDp,expressHeightDp)//期望模板广告view的大小,单位dp
                        .build();
                //step2:请求广告，调用Banner 模板广告,需要设置expressWidth、expressHeight
                sTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    // Load failure: error_no carries the SDK's code and error_message its text, so
                    // the script side sees the raw SDK error.
                    @Override
                    public void onError(int code, String message) {
                        // 加载广告失败，将错误码回传给脚本层
                        LogUtil.log(TAG, "onError: " + message);
                        JSONObject result = new JSONObject();
                        // JSONObject.put declares JSONException. If it were ever thrown, the
                        // object is still sent, holding only the fields set so far.
                        try {
                            result.put("error_no", code);
                            result.put("error_message", message);
                        } catch (JSONException ignore) {
                        }
                        // Every message for this request is keyed by codeId, which is how the
                        // script side tells which ad the event belongs to.
                        JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // 广告加载成功
                        LogUtil.log(TAG, "onNativeExpressAdLoad");
                        // A null or empty list ends here with no callback, so the script side
                        // receives nothing for that request.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        // Only the first ad is rendered; any further ads in the list are ignored.
                        TTNativeExpressAd express = ads.get(0);
                        // The previously held banner is destroyed before the reference is
                        // replaced, so this class keeps at most one banner ad object.
                        if (sBannerAd != null) {
                            sBannerAd.destroy();
                        }
                        sBannerAd = express;
                        express.setSlideIntervalTime(5 * 1000);  //设置轮播的时间间隔
                        // Banner events: click and show are forwarded as adClick and adShow; a
                        // render failure is reported as an error; a render success puts the view
                        // on screen.
                        express.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                // 广告被点击
                                LogUtil.log(TAG, "onAdClicked");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "adClick");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                            @Override
                            public void onAdShow(View view, int type) {
                                // 广告展示
                                LogUtil.log(TAG, "onAdShow");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "adShow");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                // 广告渲染异常
                                LogUtil.log(TAG, "onRenderFail: " + msg);
                                // A render failure sends the SDK's code with the fixed message
                                // "render fail", so the SDK's own msg appears only in the log.
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", code);
                                    result.put("error_message", "render fail");
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // 模板广告渲染成功，放入banner容器
                                LogUtil.log(TAG, "onRenderSuccess");
                                // Clearing first means a newly rendered banner replaces whatever
                                // is in the shared container, including a splash view that is
                                // still shown.
                                sContainer.removeAllViews();
                                // The inflated layout fills the whole overlay and must contain a
                                // ViewGroup with id ad_container, which is where the rendered ad
                                // view is hosted.
                                View container = LayoutInflater.from(activity).inflate(R.layout.ad_banner_container, null);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                sContainer.addView(container, params);
                                ViewGroup adContainer = container.findViewById(R.id.ad_container);
                                // The view is added without layout params, so it gets
                                // ad_container's default layout params.
                                adContainer.addView(view);
                            }
                        });
                        // The dislike dialog reports under the same codeId. Choosing a reason
                        // clears the whole container (see DislikeCallback).
                        express.setDislikeCallback(activity, new DislikeCallback(codeId));
                        //调用render开始渲染广告
                        express.render();
                    }
                });
            }
        });
    }

    /**
     * 移除bannerAd
     */
    public static void removeBannerAd() {
        // Posted to the UI thread like the loads. It clears the container, then destroys and
        // forgets the held banner so that the next load starts with none.
        AppActivity.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 移除banner广告
                sContainer.removeAllViews();
                // The null check means a repeated call, or a call with no banner loaded, only
                // clears the container.
                if (sBannerAd != null) {
                    sBannerAd.destroy();
                    sBannerAd = null;
                }
            }
        });
    }

    /***
     * 插屏广告
     * @param codeId String
     * @param expressWidthDp int
     * @param expressHeightDp int
     */
    public static void loadExpressAd(final String codeId, int expressWidthDp, int expressHeightDp) {
        // Interstitial flow: the same threading and JSON format as the banner, but one ad is
        // requested and it is shown as an interstitial once it renders, rather than being placed
        // in the container.
        final Activity activity = AppActivity.INSTANCE;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //step1:创建AdSlot对象，设置宽高
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)  //是否支持deeplink
                        .setAdCount(1)  //加载广告的数量
                        .setExpressViewAcceptedSize(expressWidthDp,expressHeightDp)//期望模板广告view的大小,单位dp
                        .build();
                // step2: 请求广告，对请求回调的广告作渲染处理
                sTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    // Same error payload as the banner: the raw SDK code and message.
                    @Override
                    public void onError(int code, String message) {
                        // 加载广告失败，将错误码回传给脚本层
                        LogUtil.log(TAG, "onError: " + message);
                        JSONObject result = new JSONObject();
                        try {
                            result.put("error_no", code);
                            result.put("error_message", message);
                        } catch (JSONException ignore) {
                        }
                        JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                    }
                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        LogUtil.log(TAG, "onNativeExpressAdLoad");
                        // A null or empty list ends silently, as in the banner flow.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        // The ad is not stored in a field. Its only references are this local
                        // variable and the listener closure, so removeBannerAd has no effect on
                        // it.
                        TTNativeExpressAd express = ads.get(0);
                        // This listener type adds onAdDismiss to the banner's events; it is
                        // forwarded as adDismiss.
                        express.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                            @Override
                            public void onAdDismiss() {
                                // 广告关闭
                                LogUtil.log(TAG, "onAdDismiss");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "adDismiss");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }

                            @Override
                            public void onAdClicked(View view, int type) {
                                // 广告被点击
                                LogUtil.log(TAG, "onAdClicked");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "adClick");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                            @Override
                            public void onAdShow(View view, int type) {
                                // 广告展示
                                LogUtil.log(TAG, "onAdShow");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "adShow");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                // 广告渲染失败
                                LogUtil.log(TAG, "onRenderFail: " + msg);
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", code);
                                    result.put("error_message", "render fail");
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // 广告渲染成功
                                LogUtil.log(TAG, "onRenderSuccess");
                                // Showing waits for onRenderSuccess. If rendering fails, the ad is
                                // never shown and only the "render fail" error is sent.
                                express.showInteractionExpressAd(activity);
                            }
                        });
                        // A chosen dislike reason here also runs sContainer.removeAllViews, which
                        // clears any banner or splash view even though this ad is not in the
                        // container.
                        express.setDislikeCallback(activity, new DislikeCallback(codeId));
                        express.render();
                    }
                });
            }
        });
    }

    /***
     * 全屏广告
     * @param codeId String
     */
    public static void loadFullScreenAd(final String codeId) {
        // Full-screen video flow: a 500 by 500 dp express size is requested no matter what the
        // caller wants, and the ad is shown as soon as it loads.
        final Activity activity = AppActivity.INSTANCE;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //step1:创建AdSlot对象
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        //模板广告需要设置期望个性化模板广告的大小,单位dp
                        .setExpressViewAcceptedSize(500,500)
                        .setOrientation(1)//期望视频的播放方向
                        .build();
                //step2:加载全屏视频广告
                sTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    // Same error payload as the other flows.
                    @Override
                    public void onError(int code, String message) {
                        // 加载广告失败，将错误码回传给脚本层
                        LogUtil.log(TAG, "onError: " + message);
                        JSONObject result = new JSONObject();
                        try {
                            result.put("error_no", code);
                            result.put("error_message", message);
                        } catch (JSONException ignore) {
                        }
                        JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                    }
                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        LogUtil.log(TAG, "onFullScreenVideoAdLoad");
                        // A null ad ends here with no callback to the script side.
                        if (ad == null) {
                            return;
                        }
                        // Only logs the ad type the SDK reports; behaviour does not depend on it.
                        LogUtil.log(TAG, "getFullVideoAdType: " + ad.getFullVideoAdType());
                        // Each playback notification becomes one event with error_no 0: adShow,
                        // adVideoBarClick, adClose, videoComplete or skippedVideo.
                        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                // 广告展示
                                LogUtil.log(TAG, "onAdShow");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "adShow");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                            @Override
                            public void onAdVideoBarClick() {
                                // 广告被点击
                                LogUtil.log(TAG, "onAdVideoBarClick");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "adVideoBarClick");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                            @Override
                            public void onAdClose() {
                                // 广告关闭
                                LogUtil.log(TAG, "onAdClose");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "adClose");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                            @Override
                            public void onVideoComplete() {
                                // 广告播放完成
                                LogUtil.log(TAG, "onVideoComplete");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "videoComplete");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                            @Override
                            public void onSkippedVideo() {
                                // 广告跳过
                                LogUtil.log(TAG, "onSkippedVideo");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "skippedVideo");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                        });
                        // Showing happens inside the load callback and does not wait for
                        // onFullScreenVideoCached, which only logs.
                        ad.showFullScreenVideoAd(activity);
                    }
                    @Override
                    public void onFullScreenVideoCached() {
                        LogUtil.log(TAG, "onFullScreenVideoCached");
                    }
                });
            }
        });

    }

    /**
     * 开屏广告
     * @param codeId String
     * @param timeOut int
     */
    public static void loadSplashAd(final String codeId, final int timeOut) {
        // Splash flow: requests a 1080 by 1920 px image, passes timeOut to the SDK, and places the
        // splash view in the shared container on load.
        Activity activity = AppActivity.INSTANCE;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //setImageAcceptedSize 设置图片大小，单位px
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080,1920)
                        .build();
                // timeOut is the argument after the listener. When it expires, the SDK calls
                // onTimeout instead of onSplashAdLoad.
                sTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        LogUtil.log(TAG, "onError: " + message);
                        JSONObject result = new JSONObject();
                        try {
                            result.put("error_no", code);
                            result.put("error_message", message);
                        } catch (JSONException ignore) {
                        }
                        JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                    }
                    @Override
                    public void onTimeout() {  //获取广告超时的回调
                        LogUtil.log(TAG, "onTimeout");
                        JSONObject result = new JSONObject();
                        try {
                            result.put("error_no", TTAdConstants.ERROR_SPLASH_TIMEOUT);
                            result.put("error_message", "timeout");
                        } catch (JSONException ignore) {
                        }
                        JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                    }
                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        LogUtil.log(TAG, "onSplashAdLoad");
                        // A null ad ends here with no view and no callback.
                        if (ad == null) {
                            return;
                        }

                        // Unlike the banner, the container is not cleared first, so the splash
                        // layout is stacked on top of whatever is already there.
                        View container = LayoutInflater.from(activity).inflate(R.layout.ad_splash_container, null);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        // ad_splash_container must contain a ViewGroup with id ad_container to
                        // host getSplashView().
                        sContainer.addView(container, params);
                        ViewGroup adContainer = container.findViewById(R.id.ad_container);
                        adContainer.addView(ad.getSplashView());

                        // "isshow" is sent from the load callback once the view is attached. The
                        // SDK's own show notification arrives separately, as adShow.
                        JSONObject result = new JSONObject();
                        try {
                            result.put("error_no", 0);
                            JSONObject data = new JSONObject();
                            data.put("event", "isshow");
                            result.put("data", data);
                        } catch (JSONException ignore) {
                        }
                        JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());

                        //设置SplashView的交互监听器
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            // Click, skip and time-over each send their event and then clear the
                            // whole container, which removes the splash along with any banner.
                            // Show only reports.
                            @Override
                            public void onAdClicked(View view, int type) {
                                LogUtil.log(TAG, "onAdClicked");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "adClick");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                                // The container is cleared after the callback is sent, so the
                                // script side receives adClick while the splash view is still
                                // attached.
                                sContainer.removeAllViews();
                            }
                            @Override
                            public void onAdShow(View view, int type) {
                                // Only reports; the splash stays on screen.
                                LogUtil.log(TAG, "onAdShow");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "adShow");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                            @Override
                            public void onAdSkip() {
                                LogUtil.log(TAG, "onAdSkip");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "adSkip");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                                sContainer.removeAllViews();
                            }
                            @Override
                            public void onAdTimeOver() {
                                LogUtil.log(TAG, "onAdTimeOver");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "adTimeOver");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                                // The countdown ran out: the same clean-up as a skip.
                                sContainer.removeAllViews();
                            }
                        });
                    }
                },timeOut);
            }
        });
    }

    /**
     * 看视频得奖励
     * @param codeId String
     * @param rewardName String
     * @param rewardAmount int
     * @param userId String
     * @param mediaExtra String
     */
    public static void loadRewardVideoAd(final String codeId, String rewardName, int rewardAmount, String userId,
                                         String mediaExtra) {
        // Rewarded video flow: the reward name, amount, user id and media extra from the caller go
        // into the AdSlot, and the ad is shown as soon as it loads.
        Activity activity = AppActivity.INSTANCE;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Two ads are requested, but onRewardVideoAdLoad receives a single
                // TTRewardVideoAd, and that one is shown.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setAdCount(2)
                        .setExpressViewAcceptedSize(500,500)
                        .setRewardName(rewardName) //奖励的名称
                        .setRewardAmount(rewardAmount)  //奖励的数量
                        .setUserID(userId)//用户id
                        .setOrientation(1)//期望视频的播放方向
                        .setMediaExtra(mediaExtra) //附加参数
                        .build();
                sTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    // Same error payload as the other flows.
                    @Override
                    public void onError(int code, String message) {
                        LogUtil.log(TAG, "onError: " + message);
                        JSONObject result = new JSONObject();
                        try {
                            result.put("error_no", code);
                            result.put("error_message", message);
                        } catch (JSONException ignore) {
                        }
                        JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                    }
                    // The cache-complete notice only logs; showing does not wait for it.
                    @Override
                    public void onRewardVideoCached() {
                        LogUtil.log(TAG, "onRewardVideoCached");
                    }
                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        LogUtil.log(TAG, "onRewardVideoAdLoad");
                        // A null ad ends here with no callback.
                        if (ad == null) {
                            return;
                        }
                        // Playback notifications map to adShow, adVideoBarClick, adClose,
                        // videoComplete and skippedVideo, the same names as in the full-screen
                        // flow, plus the two cases below.
                        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                // 广告展示
                                LogUtil.log(TAG, "onAdShow");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "adShow");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                            @Override
                            public void onAdVideoBarClick() {
                                // 广告被点击
                                LogUtil.log(TAG, "onAdVideoBarClick");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "adVideoBarClick");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                            @Override
                            public void onAdClose() {
                                // 广告关闭
                                LogUtil.log(TAG, "onAdClose");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "adClose");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                            @Override
                            public void onVideoComplete() {
                                // 广告播放完成
                                LogUtil.log(TAG, "onVideoComplete");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "videoComplete");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                            // A playback error is reported in error form, with
                            // TTAdConstants.ERROR_REWARD_VIDEO_ERROR and the text "onVideoError",
                            // rather than as an event.
                            @Override
                            public void onVideoError() {
                                // 广告播放错误
                                LogUtil.log(TAG, "onError: " + "onVideoError");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", TTAdConstants.ERROR_REWARD_VIDEO_ERROR);
                                    result.put("error_message", "onVideoError");
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                            // The flag, amount and name sent here as reward_verify, reward_amount
                            // and reward_name come from this callback's arguments, not from the
                            // values passed to loadRewardVideoAd.
                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                // 奖励校验结果
                                LogUtil.log(TAG, "onRewardVerify");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "onRewardVerify");
                                    data.put("reward_verify", rewardVerify);
                                    data.put("reward_amount", rewardAmount);
                                    data.put("reward_name", rewardName);
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                            @Override
                            public void onSkippedVideo() {
                                // 视频播放被用户跳过
                                LogUtil.log(TAG, "onSkippedVideo");
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("error_no", 0);
                                    JSONObject data = new JSONObject();
                                    data.put("event", "skippedVideo");
                                    result.put("data", data);
                                } catch (JSONException ignore) {
                                }
                                JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
                            }
                        });
                        // Showing happens inside the load callback without waiting for
                        // onRewardVideoCached.
                        ad.showRewardVideoAd(activity);
                    }
                });
            }
        });

    }

    /**
     * Dislike handler used by the banner and interstitial flows. It keeps the codeId so that its
     * three outcomes reach the script side under the same id as the ad's other events.
     */
    private static class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

        private String codeId;
        public DislikeCallback(String codeId) {
            this.codeId = codeId;
        }

        /**
         * A chosen reason is sent as a dislike event carrying that reason's text, and then the
         * whole shared container is cleared. sBannerAd keeps its reference until the next banner
         * load or removeBannerAd.
         */
        @Override
        public void onSelected(int position, String value) {
            LogUtil.log(TAG, "onSelected");
            JSONObject result = new JSONObject();
            try {
                result.put("error_no", 0);
                JSONObject data = new JSONObject();
                data.put("event", "dislike");
                data.put("reason", value);
                result.put("data", data);
            } catch (JSONException ignore) {
            }
            JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
            sContainer.removeAllViews();
        }
        /**
         * Cancel and refuse send dislike events with the fixed reasons "cancel" and "refuse", and
         * leave the container as it is.
         */
        @Override
        public void onCancel() {
            LogUtil.log(TAG, "onCancel");
            JSONObject result = new JSONObject();
            try {
                result.put("error_no", 0);
                JSONObject data = new JSONObject();
                data.put("event", "dislike");
                data.put("reason", "cancel");
                result.put("data", data);
            } catch (JSONException ignore) {
            }
            JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
        }
        @Override
        public void onRefuse() {
            LogUtil.log(TAG, "onRefuse");
            JSONObject result = new JSONObject();
            try {
                result.put("error_no", 0);
                JSONObject data = new JSONObject();
                data.put("event", "dislike");
                data.put("reason", "refuse");
                result.put("data", data);
            } catch (JSONException ignore) {
            }
            JsbUtil.invoke("ChuanShanJiaUtil", "callback", codeId, result.toString());
        }
    }

    /**
     * Converts dp to px with the application's display density, adding 0.5 before truncating so
     * the result rounds half up. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so
     * 28. It is an instance method, so it needs an object of this class.
     */
    private int dp2px(float dp) {
        return (int) (dp * AnswerApplication.INSTANCE.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The inverse conversion, using the system display density. For example, 301 px at density 2.0
     * gives 150.5 + 0.5 = 151.0, so 151. The cast truncates toward zero, so the half-up rounding
     * holds only for non-negative px.
     */
    public static int px2dp(float px) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

}
