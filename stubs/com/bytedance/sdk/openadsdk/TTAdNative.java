// Stand-in for the ad service's loader (a plain stand-in, not the service): every load answers,
// on the main looper, with one ad showing a plain view of the slot's express size.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    public interface ExpressAdLoadListener {
        void onExpressAdsLoaded(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoLoadListener {
        void onRewardVideoLoaded(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoLoadListener {
        void onFullScreenVideoLoaded(TTFullScreenVideoAd ad);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadNativeExpressAd(AdSlot slot, ExpressAdLoadListener listener) {
        handler.post(() -> listener.onExpressAdsLoaded(
                Collections.singletonList(new TTNativeExpressAd(context, slot))));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoLoadListener listener) {
        handler.post(() -> listener.onRewardVideoLoaded(new TTRewardVideoAd(slot)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoLoadListener listener) {
        handler.post(() -> listener.onFullScreenVideoLoaded(new TTFullScreenVideoAd(slot)));
    }
}
