package org.cocos2dx.javascript;

/** Hands the id SplashActivity got (already in dId) to the game script. */
class SplashDeviceIdTask extends ScriptCall {

    SplashDeviceIdTask() {
        super(DEVICE_ID, Communication.dId);
    }
}
