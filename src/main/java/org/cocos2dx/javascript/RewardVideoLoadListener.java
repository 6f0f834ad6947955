package org.cocos2dx.javascript;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/** Binds the loaded reward video's listener, then shows it. */
class RewardVideoLoadListener implements TTAdNative.RewardVideoLoadListener {

    @Override
    public void onRewardVideoLoaded(TTRewardVideoAd ad) {
        Communication.bindVideoListener(ad);
        ad.showRewardVideoAd(Communication.appActivity);
    }
}
