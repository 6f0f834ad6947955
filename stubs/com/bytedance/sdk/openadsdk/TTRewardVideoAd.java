// Stand-in for the ad service's reward video (a plain stand-in, not the service): showing it plays
// the plain view through, verifies the reward and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {

    public interface InteractionListener {
        void onRewardVerified(boolean verified);

        void onClose();
    }

    private final float width;
    private final float height;
    private InteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        width = slot.expressWidth;
        height = slot.expressHeight;
    }

    public void setRewardAdInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        PlainAd.play(activity, width, height, this::end);
    }

    private void end() {
        if (listener != null) {
            listener.onRewardVerified(true);
            listener.onClose();
        }
    }
}
