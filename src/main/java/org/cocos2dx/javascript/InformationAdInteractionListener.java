package org.cocos2dx.javascript;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/** A rendered feed ad becomes informationView; its width (dp) is kept in informationWidth. */
class InformationAdInteractionListener implements TTNativeExpressAd.InteractionListener {

    @Override
    public void onRendered(View view, float width, float height) {
        Communication.informationView = view;
        Communication.informationWidth = width;
    }
}
