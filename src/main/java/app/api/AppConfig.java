/*
 * Static settings for the task server. The address, app id and uid come from string resources, the
 * app version comes from the package manager, and the ConfigBean is the one a conf answer last
 * stored. ApiRequests reads all of these for every request.
 */
package app.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garvetix.read.bean.ConfigBean;

import sdk.read.app.AppContext;
import sdk.read.app.R;

public class AppConfig {
    public static final String SDK_VERSION = "1.0";

    /**
     * The task server's address; null reads the setting R.string.server_url.
     */
    public static String serverUrl;

    /**
     * The config from the last conf answer.
     */
    public static ConfigBean config = new ConfigBean();

    public static String getServerUrl() {
        // Any non-null serverUrl takes the place of the resource value.
        return serverUrl != null ? serverUrl : AppContext.getContext().getString(R.string.server_url);
    }

    public static String getAppId() {
        return AppContext.getContext().getString(R.string.app_id);
    }

    public static String getAppUid() {
        return AppContext.getContext().getString(R.string.app_uid);
    }

    public static ConfigBean getConfig() {
        return config;
    }

    public static void setConfig(ConfigBean config) {
        AppConfig.config = config;
    }

    public static String getRewardName() {
        return config.reward_name;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    private static PackageInfo packageInfo() {
        Context context = AppContext.getContext();
        try {
            // Flags 0 asks for no extra package data.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, an empty PackageInfo is returned, giving version code 0
            // and version name null.
            return new PackageInfo();
        }
    }
}
