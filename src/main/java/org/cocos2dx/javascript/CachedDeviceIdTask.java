package org.cocos2dx.javascript;

/** Hands the cached dId to the game script. */
class CachedDeviceIdTask extends ScriptCall {

    CachedDeviceIdTask() {
        super(DEVICE_ID, Communication.dId);
    }
}
