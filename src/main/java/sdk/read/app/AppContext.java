/*
 * Keeps the running Application in a static field from onCreate on, so getContext returns null
 * before that, and initializes DeviceInfo with it.
 */
package sdk.read.app;

import android.app.Application;
import android.content.Context;

import app.util.DeviceInfo;

public class AppContext extends Application {
    public static AppContext instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DeviceInfo.getInstance().init(this);
    }
}
