package app.module.read;

import android.app.Activity;
import android.app.Dialog;

import app.readdetail.HotWordPanel;

import com.garvetix.read.bean.ReadBean;
import com.reader.R;

/**
 * After an article in mode 1: the task's hot words, each opening its page, and a close control.
 */
public class ReadRewardDialog {
    public static Dialog show(Activity activity, ReadBean readBean, HotWordPanel.Callback callback) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_read_reward);
        new HotWordPanel(dialog, readBean, callback);
        dialog.show();
        return dialog;
    }
}
