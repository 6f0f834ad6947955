/*
 * Receives the result of a feed ad load and passes the first ad to Communication to be bound.
 */
package org.cocos2dx.javascript;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/** Binds and renders the first feed ad loaded. */
class InformationAdLoadListener implements TTAdNative.ExpressAdLoadListener {

    @Override
    public void onExpressAdsLoaded(List<TTNativeExpressAd> ads) {
        // A null or empty list is ignored, so nothing is bound.
        if (ads == null || ads.isEmpty()) {
            return;
        }
        Communication.bindAdListener(ads.get(0));
    }
}
