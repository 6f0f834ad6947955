/*
 * Shows a short toast using the app-wide context from AppContext.
 */
package app.reader.sdk.util;

import android.widget.Toast;

import sdk.read.app.AppContext;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
