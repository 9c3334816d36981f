/*
 * Checks each ad kind that TTAdManagerHolder offers: banner, interstitial, full-screen video,
 * splash and reward video. Each test loads an ad, acts on the view or dialog it shows, and
 * compares the script calls logged through Logs, in order, with the expected
 * ChuanShanJiaUtil.callback lines. A fresh launch before each test provides the overlay frame
 * where banners and splashes appear. An empty code id is refused by TTAdNative with onError(-1,
 * "code id is empty"), and that error must reach the script layer as error_no -1.
 */
package com.jalvanix.answerhappy.chuanshanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jalvanix.answerhappy.AppLauncher;
import com.jalvanix.answerhappy.R;
import com.jalvanix.answerhappy.Logs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * Success bodies that callback() wraps: error_no 0 with the event name under data.
     */
    private static final String SHOW = "{\"error_no\":0,\"data\":{\"event\":\"adShow\"}}";
    private static final String CLICK = "{\"error_no\":0,\"data\":{\"event\":\"adClick\"}}";
    private static final String CLOSE = "{\"error_no\":0,\"data\":{\"event\":\"adClose\"}}";
    private static final String COMPLETE = "{\"error_no\":0,\"data\":{\"event\":\"videoComplete\"}}";

    /**
     * The full-screen frame that the launch laid over the game, taken as the content view's child
     * 1.
     */
    private ViewGroup overlay;

    @Before
    public void start() throws Exception {
        Activity activity = AppLauncher.launch().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        overlay = (ViewGroup) content.getChildAt(1);
    }

    /**
     * Builds a script call as Logs.scriptCalls() returns it. For example, callback("901", SHOW)
     * gives ChuanShanJiaUtil.callback(901,{"error_no":0,...adShow...}), with the code id left
     * unquoted.
     */
    private static String callback(String codeId, String json) {
        return "ChuanShanJiaUtil.callback(" + codeId + "," + json + ")";
    }

    @Test
    public void bannerShowsInTheOverlayUntilRemoved() {
        // The banner is expected in the overlay's ad container as soon as this returns, with no
        // looper step, and a click on it must report adClick.
        TTAdManagerHolder.loadBannerAd("901", 320, 50);

        ViewGroup adContainer = overlay.findViewById(R.id.ad_container);
        View ad = adContainer.getChildAt(0);
        ad.performClick();
        assertEquals(Arrays.asList(callback("901", SHOW), callback("901", CLICK)), Logs.scriptCalls());

        TTAdManagerHolder.loadBannerAd("906", 320, 50);
        View next = ((ViewGroup) overlay.findViewById(R.id.ad_container)).getChildAt(0);
        // Loading a second banner adds only its own adShow; removing must then empty the whole
        // overlay, ad container included.
        TTAdManagerHolder.removeBannerAd();
        assertEquals(0, overlay.getChildCount());

        // Both ads are destroyed, so neither answers a click any more.
        ad.performClick();
        next.performClick();
        assertEquals(Arrays.asList(callback("901", SHOW), callback("901", CLICK), callback("906", SHOW)), Logs.scriptCalls());
    }

    @Test
    public void bannerDislikeChoiceClearsTheOverlay() {
        TTAdManagerHolder.loadBannerAd("901", 320, 50);
        ViewGroup adContainer = overlay.findViewById(R.id.ad_container);
        // A long click opens the dislike choices as an alert dialog. Item 0 must come back as a
        // dislike event with its reason text. Index 1 is checked because index 0 is the banner's
        // adShow.
        adContainer.getChildAt(0).performLongClick();

        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        assertEquals(callback("901", "{\"error_no\":0,\"data\":{\"event\":\"dislike\",\"reason\":\"Not interested\"}}"),
                Logs.scriptCalls().get(1));
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void interstitialShowsInADialogAndDismisses() {
        TTAdManagerHolder.loadExpressAd("902", 300, 300);
        // The dialog is expected to be showing only after the tasks posted to the main looper have
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.dismiss();
        // adDismiss is expected only after the looper runs again following the dismiss.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(callback("902", SHOW), callback("902", "{\"error_no\":0,\"data\":{\"event\":\"adDismiss\"}}")),
                Logs.scriptCalls());
    }

    @Test
    public void failedInterstitialLeavesTheBannerShown() {
        TTAdManagerHolder.loadBannerAd("901", 320, 50);
        // An empty code id makes the interstitial load fail, as traced through TTAdNative. Its
        // error is the second call, after the banner's adShow, and the banner must stay as the
        // overlay's one child.
        TTAdManagerHolder.loadExpressAd("", 300, 300);

        assertEquals(callback("", "{\"error_no\":-1,\"error_message\":\"code id is empty\"}"), Logs.scriptCalls().get(1));
        assertEquals(1, overlay.getChildCount());
    }

    @Test
    public void fullScreenVideoPlaysThrough() {
        // The whole run is expected from the load call alone, in this order: show, complete,
        // close.
        TTAdManagerHolder.loadFullScreenAd("904");

        assertEquals(Arrays.asList(callback("904", SHOW), callback("904", COMPLETE), callback("904", CLOSE)),
                Logs.scriptCalls());
    }

    @Test
    public void splashShowsUntilSkipped() {
        TTAdManagerHolder.loadSplashAd("903", 3000);
        ViewGroup splash = overlay.findViewById(R.id.ad_container);
        // After the looper runs, the splash view is the container's first child and its own first
        // child is clicked as the skip control. The test expects "isshow", then adShow, then
        // adSkip, and an empty overlay.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) splash.getChildAt(0)).getChildAt(0).performClick();

        assertEquals(Arrays.asList(callback("903", "{\"error_no\":0,\"data\":{\"event\":\"isshow\"}}"), callback("903", SHOW),
                callback("903", "{\"error_no\":0,\"data\":{\"event\":\"adSkip\"}}")), Logs.scriptCalls());
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void splashWithoutTimeTimesOut() {
        // A time of 0 makes TTAdNative call onTimeout at once. That must reach the script layer as
        // error_no 80001 with "timeout", and no splash may stay in the overlay.
        TTAdManagerHolder.loadSplashAd("903", 0);

        assertEquals(Arrays.asList(callback("903", "{\"error_no\":80001,\"error_message\":\"timeout\"}")), Logs.scriptCalls());
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void rewardVideoVerifiesTheReward() {
        // The reward name and amount are expected back unchanged in the onRewardVerify event,
        // including the single quotes in the name, between videoComplete and adClose.
        TTAdManagerHolder.loadRewardVideoAd("905", "'coins'", 20, "user1", "extra");

        assertEquals(Arrays.asList(callback("905", SHOW), callback("905", COMPLETE),
                callback("905", "{\"error_no\":0,\"data\":{\"event\":\"onRewardVerify\",\"reward_verify\":true,\"reward_amount\":20,\"reward_name\":\"'coins'\"}}"),
                callback("905", CLOSE)), Logs.scriptCalls());
    }

    @Test
    public void emptyCodeIdReachesTheScriptLayerAsAnError() {
        // The empty code id stops at the ad service's onError, so this error is the only script
        // call.
        TTAdManagerHolder.loadFullScreenAd("");

        assertEquals(Arrays.asList(callback("", "{\"error_no\":-1,\"error_message\":\"code id is empty\"}")), Logs.scriptCalls());
    }
}
