package org.cocos2dx.javascript;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/** A disliked feed ad is hidden (and a fresh one loaded). */
class InformationDislikeCallback implements TTNativeExpressAd.DislikeListener {

    @Override
    public void onDislike() {
        Communication.hideInformation();
    }
}
