/*
 * Finishes the reading activity on click, whatever page the web view shows, unlike the back
 * handler, which walks web history first.
 */
package app.readdetail;

import android.view.View;

import com.garvetix.read.module.main.ReadDetailActivity;

public class CloseClickListener implements View.OnClickListener {
    public final ReadDetailActivity activity;

    public CloseClickListener(ReadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
