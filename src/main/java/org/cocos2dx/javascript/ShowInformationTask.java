package org.cocos2dx.javascript;

import android.view.View;
import android.view.ViewGroup;

/** Puts informationView on the screen, in adNativeContainer (added once). Run it on the UI thread. */
class ShowInformationTask implements Runnable {

    @Override
    public void run() {
        if (!Communication.adContainerAdded) {
            Communication.appActivity.addContentView(Communication.adNativeContainer,
                    Communication.adNativeContainer.getLayoutParams());
            Communication.adContainerAdded = true;
        }
        View view = Communication.informationView;
        if (view == null || view.getParent() == Communication.adNativeContainer) {
            return;
        }
        // A newer ad replaces the one shown.
        Communication.adNativeContainer.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Communication.adNativeContainer.addView(view);
    }
}
