package org.cocos2dx.javascript;

import android.view.View;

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
        // informationView only ever sits in adNativeContainer; a newer ad replaces the one shown.
        if (view != null && view.getParent() == null) {
            Communication.adNativeContainer.removeAllViews();
            Communication.adNativeContainer.addView(view);
        }
    }
}
