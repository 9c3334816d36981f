/*
 * Ad service stand-in (com.bytedance.sdk.openadsdk), not the ad SDK: it serves no real ads. A load
 * with an empty code id answers onError; any other delivers one plain placeholder ad made from its
 * slot.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * A placeholder express ad: a solid orange view of the slot's size. A click on it is an ad click,
 * a long click opens the dislike reasons.
 */
public class TTNativeExpressAd {
    static final int INTERACTION_TYPE_BROWSER = 2;
    private static final String[] DISLIKE_REASONS = {"Not interested", "Seen too often", "Poor content"};

    private final Context mContext;
    private final AdSlot mSlot;
    private ExpressAdInteractionListener mListener;
    private Activity mDislikeActivity;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private View mView;

    TTNativeExpressAd(Context context, AdSlot slot) {
        mContext = context;
        mSlot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    /**
     * One ad is delivered, so there is nothing to slide to.
     */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeActivity = activity;
        mDislikeCallback = callback;
    }

    public void render() {
        float density = mContext.getResources().getDisplayMetrics().density;
        mView = new View(mContext);
        mView.setBackgroundColor(Color.rgb(255, 152, 0));
        mView.setLayoutParams(new ViewGroup.LayoutParams((int) (mSlot.expressWidthDp * density + 0.5f),
                (int) (mSlot.expressHeightDp * density + 0.5f)));
        mView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked(v, INTERACTION_TYPE_BROWSER);
            }
        });
        mView.setOnLongClickListener(v -> {
            if (mDislikeCallback != null) {
                showDislike();
            }
            return true;
        });
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mListener != null) {
                    mListener.onAdShow(v, INTERACTION_TYPE_BROWSER);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        mListener.onRenderSuccess(mView, mSlot.expressWidthDp, mSlot.expressHeightDp);
    }

    private void showDislike() {
        new AlertDialog.Builder(mDislikeActivity)
                .setItems(DISLIKE_REASONS, (dialog, which) -> mDislikeCallback.onSelected(which, DISLIKE_REASONS[which]))
                .setOnCancelListener(dialog -> mDislikeCallback.onCancel())
                .show();
    }

    /**
     * Releases the listeners; the view stays but no longer answers.
     */
    public void destroy() {
        mListener = null;
        mDislikeCallback = null;
    }

    /**
     * Shows the rendered ad in a dialog; closing the dialog dismisses the ad.
     */
    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(mView);
        dialog.setOnDismissListener(d -> {
            if (mListener instanceof AdInteractionListener) {
                ((AdInteractionListener) mListener).onAdDismiss();
            }
        });
        dialog.show();
    }
}
