/*
 * Ad service stand-in (com.bytedance.sdk.openadsdk), not the ad SDK: it serves no real ads. A load
 * with an empty code id answers onError; any other delivers one plain placeholder ad made from its
 * slot.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * A placeholder splash: a solid blue view with a "Skip" button. Once it is on screen it counts down
 * a few seconds and then reports the time over; taking it off screen stops the countdown.
 */
public class TTSplashAd {
    static final long COUNTDOWN_MS = 3000;

    private final FrameLayout mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdInteractionListener mListener;
    private final Runnable mTimeOver = () -> mListener.onAdTimeOver();

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        mView = new FrameLayout(context);
        mView.setBackgroundColor(Color.rgb(33, 150, 243));
        mView.setOnClickListener(v -> mListener.onAdClicked(v, TTNativeExpressAd.INTERACTION_TYPE_BROWSER));
        Button skip = new Button(context);
        skip.setText("Skip");
        skip.setOnClickListener(v -> mListener.onAdSkip());
        mView.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // posted: the listener is set after the view is put on screen
                mHandler.post(() -> mListener.onAdShow(v, TTNativeExpressAd.INTERACTION_TYPE_BROWSER));
                mHandler.postDelayed(mTimeOver, COUNTDOWN_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mHandler.removeCallbacks(mTimeOver);
            }
        });
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }
}
