package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The launcher: gets the device id, keeps it in deviceId, then opens the game screen. */
public class SplashActivity extends Activity implements MiitHelper.Listener {

    public static String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MiitHelper().getDeviceIds(getApplicationContext(), this);
    }

    @Override
    public void onDeviceId(String id) {
        deviceId = id;
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }
}
