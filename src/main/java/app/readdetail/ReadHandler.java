/*
 * Handles the two kinds of message JsBridge posts. what = 101 carries a StayRecord whose fields
 * update the activity's static reading state, refresh the title and can trigger a finish-read
 * request; what = 102 carries script text that is evaluated in the web view. Both cases do nothing
 * while the activity's web view is null.
 */
package app.readdetail;

import android.os.Handler;
import android.os.Message;

import app.reader.sdk.data.StayRecord;
import app.reader.sdk.util.AppLog2;

import com.tencent.smtt.sdk.WebView;
import com.garvetix.read.module.main.ReadDetailActivity;

public class ReadHandler extends Handler {

    public final ReadDetailActivity activity;

    public ReadHandler(ReadDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 101:
                StayRecord record = (StayRecord) msg.obj;
                AppLog2.debug("read", "handleMessage    js callback: " + record.toString());

                if (activity.webView == null) {
                    break;
                }
                AppLog2.debug("read", "=======initRegest   url: " + activity.webView.getUrl());

                // A reload clears all three flags and stops, so no finish request can fire from
                // the same message.
                if (record.pageReload > 0) {//页面刷新
                    ReadDetailActivity.setReading(false);
                    ReadDetailActivity.setStayPage(-1);
                    ReadDetailActivity.setFinishFlag(false);
                    return;
                }

                if (record.pageType >= 0) {//停留信息
                    ReadDetailActivity.setStayPage(record.pageType);
                }

                // The finish and reading flags are only set here, never cleared; they stay true
                // until a reload message or a new page start resets them.
                if (record.pageType != 0 && record.scrollY >= 0) {//滑动
                    ReadDetailActivity.setFinishFlag(true);
                }

                if (record.pageType != 0 && record.stayTime >= 0) {//时间
                    ReadDetailActivity.setReading(true);
                }

                ReadDetailActivity.invokeRefreshTitle(activity);


                // On stay page 1 a finish (stay page 0) is requested while user_count is below the
                // target, which is read_count minus one when ad_click is 1; for example read_count
                // 5, ad_click 1 and user_count 3 give 3 < 4, so the request is sent.
                if (ReadDetailActivity.isReading() && ReadDetailActivity.isFinished() && ReadDetailActivity.getStayPage() == 1) {
                    if (ReadDetailActivity.getReadBean(activity).user_count < (ReadDetailActivity.getReadBean(activity).ad_click == 1 ? ReadDetailActivity.getReadBean(activity).read_count - 1 : ReadDetailActivity.getReadBean(activity).read_count)) {//已读完数量
                        ReadDetailActivity.getPresenter(activity)
                                .finishRead(ReadDetailActivity.getReadBean(activity).task_id, 0);
                    }
                }
                // On stay page 2 a finish (stay page 1) is requested only when ad_click is 1 and
                // user_count has reached read_count minus one, for example 4 of 5.
                if (ReadDetailActivity.isReading() && ReadDetailActivity.isFinished() && ReadDetailActivity.getStayPage() == 2) {
                    if (ReadDetailActivity.getReadBean(activity).ad_click == 1 && ReadDetailActivity.getReadBean(activity).user_count >= (ReadDetailActivity.getReadBean(activity).read_count - 1)) {
                        ReadDetailActivity.getPresenter(activity)
                                .finishRead(ReadDetailActivity.getReadBean(activity).task_id, 1);
                    }
                }
                break;
            case 102:
                AppLog2.debug("read", "handleMessage  getConfEvent    : " + msg.obj);

                // The javascript: prefix is added before evaluation, and evaluateJavascript gets
                // no result callback.
                String javaScript = "javascript:" + msg.obj;
                WebView webView = activity.webView;
                if (webView != null) {
                    webView.evaluateJavascript(javaScript, null);
                }
                break;
        }
    }
}
