package org.cocos2dx.javascript;

import android.widget.Toast;

/** Shows a short toast on the game screen. Run it on the UI thread. */
class ToastTask implements Runnable {

    private final String text;

    ToastTask(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(Communication.appActivity, text, Toast.LENGTH_SHORT).show();
    }
}
