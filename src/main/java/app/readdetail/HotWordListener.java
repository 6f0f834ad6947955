/*
 * Reacts to the hot-word panel: a chosen word's URL is logged and loaded into the reading
 * activity's web view, and the panel's close request finishes the activity.
 */
package app.readdetail;

import app.reader.sdk.util.AppLog2;

import com.garvetix.read.module.main.ReadDetailActivity;

public class HotWordListener implements HotWordPanel.Callback {
    public final ReadDetailActivity activity;

    public HotWordListener(ReadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHotWordClick(String url) {
        AppLog2.info("hotword", String.format("点击了%s热词", url));
        activity.webView.loadUrl(url);
    }

    @Override
    public void close() {
        activity.finish();
    }
}
