package org.cocos2dx.javascript;

/** Tells the game script that the 8 s after getInstance are up. */
class LoadTimeoutTask implements Runnable {

    @Override
    public void run() {
        Communication.appActivity.runOnGLThread(new ScriptCall(ScriptCall.LOAD_TIMEOUT));
    }
}
