/*
 * Handles the back button of the reading screen: steps the activity's web view back through its
 * history, and finishes the activity once no earlier page remains.
 */
package app.readdetail;

import android.view.View;

import com.garvetix.read.module.main.ReadDetailActivity;

public class BackClickListener implements View.OnClickListener {
    public final ReadDetailActivity activity;

    public BackClickListener(ReadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
