package org.cocos2dx.javascript;

import com.google.gson.Gson;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * One call of a global function of the game script. Run it on the GL thread.
 * Each kind of answer has its own function, named here.
 */
class ScriptCall implements Runnable {

    // onDeviceId(id: string)
    static final String DEVICE_ID = "onDeviceId";
    // onLoadTimeout()
    static final String LOAD_TIMEOUT = "onLoadTimeout";
    // onRewardVideoClose(shouldShowReward: boolean)
    static final String REWARD_VIDEO_CLOSE = "onRewardVideoClose";
    // onInterstitialClose(shouldInterReward: boolean)
    static final String INTERSTITIAL_CLOSE = "onInterstitialClose";
    // onInterstitialNotReady()
    static final String INTERSTITIAL_NOT_READY = "onInterstitialNotReady";

    private final String js;

    ScriptCall(String function) {
        js = function + "()";
    }

    ScriptCall(String function, String arg) {
        js = function + "(" + quote(arg) + ")";
    }

    ScriptCall(String function, boolean arg) {
        js = function + "(" + arg + ")";
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString(js);
    }

    /** A double-quoted JS string literal of s (JSON's escapes); null becomes "". */
    static String quote(String s) {
        return new Gson().toJson(s == null ? "" : s);
    }
}
