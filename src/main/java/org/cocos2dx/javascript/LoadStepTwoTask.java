package org.cocos2dx.javascript;

/** startLoad's second step: load the interstitial. */
class LoadStepTwoTask implements Runnable {

    @Override
    public void run() {
        Communication.loadInterstitialAd();
    }
}
