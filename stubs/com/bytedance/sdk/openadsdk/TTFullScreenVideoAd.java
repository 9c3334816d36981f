/*
 * Ad service stand-in (com.bytedance.sdk.openadsdk), not the ad SDK: it serves no real ads. A load
 * with an empty code id answers onError; any other delivers one plain placeholder ad made from its
 * slot.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * A placeholder video that plays through at once when shown.
 */
public class TTFullScreenVideoAd {
    static final int VIDEO_TYPE_NORMAL = 0;

    private FullScreenVideoAdInteractionListener mListener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public int getFullVideoAdType() {
        return VIDEO_TYPE_NORMAL;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        mListener.onAdShow();
        mListener.onVideoComplete();
        mListener.onAdClose();
    }
}
