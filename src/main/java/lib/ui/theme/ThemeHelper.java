/*
 * Sets a window's status bar colour and its icon style.
 */
package lib.ui.theme;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class ThemeHelper {
    /**
     * Colours the status bar; lightStatusBar asks for dark status bar icons.
     */
    public static void apply(Activity activity, int color, boolean lightStatusBar) {
        // Without this flag the window does not draw the status bar background, and the colour has
        // no effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
        if (lightStatusBar) {
            // This replaces all other system UI visibility flags on the decor view; passing false
            // leaves them unchanged.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
