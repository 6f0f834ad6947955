package org.cocos2dx.javascript;

/** Tells the game script that no interstitial is loaded yet. */
class InterstitialNotReadyTask extends ScriptCall {

    InterstitialNotReadyTask() {
        super(INTERSTITIAL_NOT_READY);
    }
}
