/*
 * Device details that init gathers and ApiRequests.fill copies into every request.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    /**
     * Every field stays null until init runs. Requests sent before then leave these fields out,
     * because Gson drops nulls by default.
     */
    public String model;
    public String brand;
    public String osVersion;
    public String pixel;
    public String network;
    public String deviceId;

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        model = Build.MODEL;
        brand = Build.BRAND;
        osVersion = Build.VERSION.RELEASE;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width first, then height, in pixels: for example 1080 and 2340 give "1080x2340". The
        // order follows the current orientation.
        pixel = metrics.widthPixels + "x" + metrics.heightPixels;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // "none" if the service is missing or no network is active; otherwise a type name such as
        // WIFI or MOBILE.
        network = info == null ? "none" : info.getTypeName();
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
