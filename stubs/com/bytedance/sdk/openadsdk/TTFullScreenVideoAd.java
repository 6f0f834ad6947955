// Stand-in for the ad service's full-screen video (a plain stand-in, not the service): shown once,
// it plays the plain view through, completes and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {

    public interface InteractionListener {
        void onVideoComplete();

        void onClose();
    }

    private final float width;
    private final float height;
    private InteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd(AdSlot slot) {
        width = slot.expressWidth;
        height = slot.expressHeight;
    }

    /** May be set after the show call: the listener is read when the video ends. */
    public void setFullScreenVideoAdInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        PlainAd.play(activity, width, height, this::end);
    }

    private void end() {
        if (listener != null) {
            listener.onVideoComplete();
            listener.onClose();
        }
    }
}
