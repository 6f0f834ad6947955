package org.cocos2dx.javascript;

/** Takes the feed ad off the screen. Run it on the UI thread. */
class HideInformationTask implements Runnable {

    @Override
    public void run() {
        Communication.adNativeContainer.removeAllViews();
    }
}
