// Stand-in for the device-id (MIIT OAID) service helper (a plain stand-in, not the service, which
// cannot be had here): it answers at once with the device's ANDROID_ID.
package org.cocos2dx.javascript;

import android.content.Context;
import android.provider.Settings;

public class MiitHelper {

    /** Gets the device id; it may be null. */
    public interface Listener {
        void onDeviceId(String id);
    }

    public void getDeviceIds(Context context, Listener listener) {
        listener.onDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
