// Stand-in for the ad service's feed (express) ad (a plain stand-in, not the service): render()
// hands its plain view and size to the listener.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {

    public interface InteractionListener {
        /** width and height in dp. */
        void onRendered(View view, float width, float height);
    }

    public interface DislikeListener {
        void onDislike();
    }

    private final Context context;
    private final float width;
    private final float height;
    private InteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        width = slot.expressWidth;
        height = slot.expressHeight;
    }

    public void setExpressInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    /** The plain ad has no dislike control. */
    public void setDislikeCallback(Activity activity, DislikeListener listener) {
    }

    /** The kind the game renders. */
    public int getInteractionType() {
        return 4;
    }

    public void render() {
        if (listener != null) {
            listener.onRendered(PlainAd.view(context, width, height), width, height);
        }
    }
}
