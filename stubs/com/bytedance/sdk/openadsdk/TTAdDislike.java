/*
 * Ad service stand-in (com.bytedance.sdk.openadsdk), not the ad SDK: it serves no real ads. A load
 * with an empty code id answers onError; any other delivers one plain placeholder ad made from its
 * slot.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
