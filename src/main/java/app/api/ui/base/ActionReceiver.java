/*
 * Passes broadcasts straight to the activity it was built for.
 */
package app.api.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.base.BaseActivity;

/**
 * Hands each broadcast of the page's actions to {@link BaseActivity#handleBroadcast}.
 */
public class ActionReceiver extends BroadcastReceiver {
    public final BaseActivity activity;

    public ActionReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * context and intent are passed on unchanged; any filtering by action is left to
     * handleBroadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handleBroadcast(context, intent);
    }
}
