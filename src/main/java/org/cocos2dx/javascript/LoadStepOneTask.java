package org.cocos2dx.javascript;

/** startLoad's first step: load the feed ad. */
class LoadStepOneTask implements Runnable {

    @Override
    public void run() {
        Communication.loadInformation();
    }
}
