package org.cocos2dx.javascript;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/** A verified reward sets shouldShowReward; on close it goes to the game script. */
class RewardVideoInteractionListener implements TTRewardVideoAd.InteractionListener {

    @Override
    public void onRewardVerified(boolean verified) {
        if (verified) {
            Communication.shouldShowReward = true;
        }
    }

    @Override
    public void onClose() {
        Communication.appActivity.runOnGLThread(
                new ScriptCall(ScriptCall.REWARD_VIDEO_CLOSE, Communication.shouldShowReward));
    }
}
