/*
 * Click handler for the read list screen's cancel control: it finishes the activity, with no
 * confirmation and no other change of state.
 */
package app.module.read;

import android.view.View;

import com.garvetix.read.module.main.ReadListActivity;

public class ReadListCancelListener implements View.OnClickListener {
    public final ReadListActivity activity;

    public ReadListCancelListener(ReadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
