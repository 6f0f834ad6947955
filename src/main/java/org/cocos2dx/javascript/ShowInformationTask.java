package org.cocos2dx.javascript;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Puts informationView on the screen at lp, in adNativeContainer (added once). Run it on the UI
 * thread.
 */
class ShowInformationTask implements Runnable {

    private final RelativeLayout.LayoutParams lp;

    ShowInformationTask(RelativeLayout.LayoutParams lp) {
        this.lp = lp;
    }

    @Override
    public void run() {
        if (!Communication.adContainerAdded) {
            Communication.appActivity.addContentView(Communication.adNativeContainer,
                    Communication.adNativeContainer.getLayoutParams());
            Communication.adContainerAdded = true;
        }
        View view = Communication.informationView;
        if (view == null) {
            return;
        }
        view.setLayoutParams(lp);
        // informationView only ever sits in adNativeContainer; a newer ad replaces the one shown.
        if (view.getParent() == null) {
            Communication.adNativeContainer.removeAllViews();
            Communication.adNativeContainer.addView(view);
        }
    }
}
