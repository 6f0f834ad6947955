package org.cocos2dx.javascript;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/** Keeps the loaded interstitial in screenVideoAd until it is shown. */
class InterstitialLoadListener implements TTAdNative.FullScreenVideoLoadListener {

    @Override
    public void onFullScreenVideoLoaded(TTFullScreenVideoAd ad) {
        Communication.screenVideoAd = ad;
    }
}
