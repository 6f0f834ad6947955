/*
 * Handles a tap on a row of the read list screen according to that task's status.
 */
package app.module.read;

import app.readdetail.ReadAdapter;
import app.reader.sdk.util.ToastUtils;
import app.reward.AwardTask;

import com.garvetix.read.bean.ReadBean;
import com.garvetix.read.module.main.ReadDetailActivity;
import com.garvetix.read.module.main.ReadListActivity;

public class ReadItemClickListener implements ReadAdapter.OnReadClickListener {
    public final ReadListActivity activity;

    public ReadItemClickListener(ReadListActivity activity) {
        this.activity = activity;
    }

    /**
     * status 0 opens the article, 1 claims the reward and reloads the list, 2 (claimed) does nothing.
     */
    @Override
    public void onItemClick(int position) {
        // position indexes the activity's readList directly, so the adapter's rows must be in the
        // same order as that list.
        ReadBean readBean = activity.readList.get(position);
        if (readBean.status == 0) {
            ReadDetailActivity.start(activity, readBean);
        } else if (readBean.status == 1) {
            // The message the claim answers with is shown as a toast, then the list is reloaded so
            // the row shows the server's new status.
            AwardTask.claim(readBean.task_id, message -> {
                ToastUtils.show(message);
                activity.presenter.loadData();
            });
        }
    }
}
