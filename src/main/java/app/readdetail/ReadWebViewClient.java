/*
 * Tracks page loads in the reading web view. onPageStarted shows a loading title, clears
 * readiness, restarts the activity's countdown timer and resets the static reading, stay-page and
 * finish flags. onPageFinished, unless the timer got there first, marks the page ready, injects
 * the script, lets network images load and fades the title. The ready flag shared with ReadTimer
 * keeps injection to one run per page load.
 */
package app.readdetail;

import android.graphics.Bitmap;

import app.reader.sdk.util.AppLog2;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.garvetix.read.module.main.ReadDetailActivity;

public class ReadWebViewClient extends WebViewClient {
    public final ReadDetailActivity activity;
    public final WebSettings settings;

    public ReadWebViewClient(ReadDetailActivity activity, WebSettings settings) {
        super();
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        super.onLoadResource(webView, s);
    }

    /**
     * Plain pass-throughs to the base class; no request is altered.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        return super.shouldInterceptRequest(webView, s);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(
            WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        AppLog2.info("read", "==========onPageFinished   url:" + url);

        try {
            // Guarded by the ready flag, so whichever of this callback and ReadTimer.onFinish
            // comes first does the injection and the other skips it.
            if (!ReadDetailActivity.isReady(activity)) {
                ReadDetailActivity.setReady(activity, true);
                activity.tvReadTitle.setText("页面加载完成");
                ReadDetailActivity.invokeInjectJs(activity);
                // Only this path re-enables network images; the timer path leaves that setting as
                // it is.
                settings.setBlockNetworkImage(false);
                ReadDetailActivity.invokeTitleFade(activity);
            }
        } catch (Exception e) {
            AppLog2.info("read", "==========onPageFinished   Exception:" + e.getMessage());

        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        AppLog2.info("read", "==========onPageStarted   url:" + url);

        try {
            activity.tvReadTitle.setText("页面加载中...");
            ReadDetailActivity.setReady(activity, false);

            // cancel then start restarts the full countdown for the new page; with no timer set,
            // only onPageFinished can mark the page ready.
            if (ReadDetailActivity.getCountDownTimer(activity) != null) {
                ReadDetailActivity.getCountDownTimer(activity).cancel();
                ReadDetailActivity.getCountDownTimer(activity).start();
            }
        } catch (Exception e) {
            AppLog2.info("read", "==========onPageStarted   Exception:" + e.getMessage());
        } finally {
            ReadDetailActivity.setReading(false);
            ReadDetailActivity.setStayPage(-1);
            ReadDetailActivity.setFinishFlag(false);
            ReadDetailActivity.setPageTitle(activity, url);
        }
    }
}
