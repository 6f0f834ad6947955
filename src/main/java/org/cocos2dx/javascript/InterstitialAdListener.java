package org.cocos2dx.javascript;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * A completed video sets shouldInterReward; on close the ad is dropped (it is shown once) and
 * the result goes to the game script.
 */
class InterstitialAdListener implements TTFullScreenVideoAd.InteractionListener {

    // Made right after the show call, so this is the ad being shown.
    private final TTFullScreenVideoAd ad = Communication.screenVideoAd;

    @Override
    public void onVideoComplete() {
        Communication.shouldInterReward = true;
    }

    @Override
    public void onClose() {
        if (Communication.screenVideoAd == ad) {
            Communication.screenVideoAd = null;
        }
        Communication.appActivity.runOnGLThread(
                new ScriptCall(ScriptCall.INTERSTITIAL_CLOSE, Communication.shouldInterReward));
    }
}
