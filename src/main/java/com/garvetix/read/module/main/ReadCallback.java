/*
 * Callback whose onFinish ReadListActivity calls on destroy, plus a message carrying a uid.
 */
package com.garvetix.read.module.main;

public interface ReadCallback {
    void onFinish();
    void onMessage(String uid);
}
