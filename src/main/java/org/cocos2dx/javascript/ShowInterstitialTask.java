package org.cocos2dx.javascript;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Shows screenVideoAd. Run it on the UI thread. It leaves screenVideoAd set: the caller sets the
 * listener right after, and InterstitialAdListener drops the ad when it closes.
 */
class ShowInterstitialTask implements Runnable {

    @Override
    public void run() {
        TTFullScreenVideoAd ad = Communication.screenVideoAd;
        if (ad != null) {
            ad.showFullScreenVideoAd(Communication.appActivity);
        }
    }
}
