/*
 * Shows one reading task from the ReadBean passed in the launch intent. initPresenter runs
 * parseConfig, which builds a JSON script config from the bean, and then setupWebView, which hands
 * that JSON to a JsBridge named yqBridge and loads the task URL. Progress state lives partly in
 * static fields (reading, stayPage, finishFlag), which are shared by every instance and changed
 * through static setters. The rest is in the ReadBean's counters, which showFinish advances and
 * the title methods render. The static accessors that take an instance let other classes read or
 * change its state and call its title and script methods.
 */
package com.garvetix.read.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.api.AppConfig;
import app.readdetail.BackClickListener;
import app.readdetail.CloseClickListener;
import app.readdetail.HotWordListener;
import app.readdetail.HotWordTypeToken;
import app.readdetail.JsBridge;
import app.readdetail.ReadFinishPresenter;
import app.readdetail.ReadFinishPresenterImpl;
import app.readdetail.ReadFinishView;
import app.readdetail.ReadHandler;
import app.module.read.ReadRewardDialog;
import app.readdetail.ReadTimer;
import app.readdetail.ReadWebViewClient;
import app.reader.sdk.util.AppLog2;
import app.util.FileUtils;
import app.util.JsonCodec;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.garvetix.read.bean.JSConfig;
import com.garvetix.read.bean.ReadBean;
import com.garvetix.read.bean.ReadFinishBean;
import com.garvetix.read.bean.TipBean;

import sdk.read.app.AppContext;
import sdk.read.app.R;
import app.ui.base.PresenterActivity;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public class ReadDetailActivity extends PresenterActivity<ReadFinishPresenter> implements ReadFinishView {

    public String url;

    public String mainHost;

    public ReadBean readBean;

    public TipBean tipBean;

    public boolean ready;

    /**
     * Selects which tips the title shows: -1 makes refreshTitle return early, while 0, 1 and 2
     * pick the list, read and ad tips. It is static, so every instance shares it, and showFinish
     * resets it to -1.
     */
    public static int stayPage = -1;
    public TextView tvReadTitle, titleView;

    public WebView webView;

    public TextView cancelButton,closeButton;

    public String pageTitle;

    /**
     * Static flags that showFinish also resets; reading is read through isReading and finishFlag
     * through isFinished.
     */
    public static boolean reading;
    public static boolean finishFlag;

    /**
     * Holds the last intent built by start in a static field.
     */
    public static Intent launchIntent;

    /**
     * Created in parseConfig only when a ReadBean arrived, so it can stay null; onDestroy cancels
     * it only if it was set.
     */
    public CountDownTimer countDownTimer;

    /**
     * JSON form of the JSConfig built in parseConfig; it stays null if no ReadBean arrived, and
     * setupWebView passes it to JsBridge.
     */
    public String jsConfigStr;

    public Set<String> visitedSet = new HashSet<>();

    /**
     * Passed to JsBridge; onDestroy clears its queued messages and sets it to null.
     */
    public Handler handler = new ReadHandler(this);

    public boolean loaded = false;

    public static boolean isReading() {
        return reading;
    }

    public static int getStayPage() {
        return stayPage;
    }

    /**
     * Stores the bean under the "readBean" extra, which parseConfig reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, ReadBean readBean) {
        launchIntent = new Intent(context, ReadDetailActivity.class);
        launchIntent.putExtra("readBean", readBean);
        context.startActivity(launchIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_detail;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public String getPageName() {
        return "page_read_detail";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog2.debug("read", "ReadDetailActivity    onDestroy");
        // Stops loading and detaches both the client and the yqBridge interface before destroying
        // the WebView; the handler is cleared only inside this branch.
        if (webView != null) {
            webView.stopLoading();
            webView.setWebViewClient(null);
            webView.removeJavascriptInterface("yqBridge");
            webView.destroy();
            webView = null;
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void initPresenter() {
        applyTheme(ContextCompat.getColor(this, R.color.color_read_title));
        super.initPresenter();

        tvReadTitle = findViewById(R.id.tv_read_title);
        titleView = findViewById(R.id.title);
        webView = findViewById(R.id.wv_read);
        cancelButton = findViewById(R.id.tv_cancel_button);
        closeButton = findViewById(R.id.tv_read_close);
        cancelButton.setOnClickListener(new BackClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        // parseConfig must run before setupWebView, because the bridge is built from jsConfigStr
        // and the page loads url, and both are set there.
        parseConfig();
        setupWebView();
    }

    @Override
    public ReadFinishPresenter createPresenter() {
        return new ReadFinishPresenterImpl();
    }

    public final void parseConfig() {
        readBean = (ReadBean) getIntent().getSerializableExtra("readBean");
        // With no bean it returns early, leaving url, tipBean, countDownTimer and jsConfigStr
        // null.
        if (readBean == null) {
            return;
        }
        this.mainHost = readBean.main_host;
        this.tipBean = readBean.tips;
        this.url = readBean.url;
        // The completed count is capped at the target: user_count 7 with read_count 5 shows
        // 已完成5/5篇.
        this.titleView.setText(String.format("已完成%d/%d篇", readBean.user_count > readBean.read_count ?
                readBean.read_count : readBean.user_count, readBean.read_count));
        // read_time_out is in seconds and is converted to milliseconds, with one-second ticks: 30
        // gives a 30000 ms timer.
        this.countDownTimer = new ReadTimer(this, AppConfig.getConfig().read_time_out * 1000, 1000);

        JSConfig jsConfig = new JSConfig();
        // The main host string is passed unchanged as the domain list.
        jsConfig.domainList = readBean.main_host;
        jsConfig.stayTime = readBean.stay_time;
        JSConfig.ScrollConf scrollConf = jsConfig.new ScrollConf();
        scrollConf.mode = readBean.scroll_mode;
        JSConfig.ScrollVal scrollVal = jsConfig.new ScrollVal();
        scrollVal.min = readBean.scroll_min_val;
        scrollVal.max = readBean.scroll_max_val;
        scrollConf.val = scrollVal;
        jsConfig.scrollConf = scrollConf;

        // detail_regex is a JSON string parsed with the HotWordTypeToken type; when it is empty,
        // detailRegexList stays unset.
        if (!TextUtils.isEmpty(readBean.detail_regex)) {
            Type regexListType = new HotWordTypeToken().getType();
            jsConfig.detailRegexList = new Gson().fromJson(readBean.detail_regex, regexListType);
        }
        jsConfigStr = JsonCodec.getInstance().toJson(jsConfig);
        Log.e("jsConfig", "jsConfigStr:" + jsConfigStr);
    }

    public final void playTitleFade() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.tv_alpha_read);
        tvReadTitle.startAnimation(animation);
    }

    /**
     * Redraws the progress header and then picks a tip for the current stayPage; values other than
     * 0, 1 and 2 only update the header.
     */
    public final void refreshTitle() {
        AppLog2.debug("read", "initTitle    stayPage:" + stayPage);
        if (stayPage == -1) {
            return;
        }

        String readTitle = String.format("已完成%d/%d篇", (readBean.user_count > readBean.read_count ?
                readBean.read_count : readBean.user_count), readBean.read_count);
        titleView.setText(readTitle);

        switch (stayPage) {
            case 0:
                // A finished task shows the list finish tip; otherwise the plain list tip is
                // shown.
                if (readBean.user_count == readBean.read_count) {
                    tvReadTitle.setText(tipBean.list_tips.finish_tip);
                }
                else {
                    tvReadTitle.setText(tipBean.list_tips.tip);
                }
                break;
            case 1:
                if (readBean.user_count == readBean.read_count) {
                    tvReadTitle.setText(tipBean.read_tips.finish_tip);
                }
                else {
                    // With ad_click 1 and one article left (user_count 4 of read_count 5), the ad
                    // tip tip1 is shown; otherwise tip0 is followed by the stay time, so 15 gives
                    // tip0 + "15秒".
                    if (readBean.ad_click == 1 && readBean.user_count == readBean.read_count - 1) {
                        tvReadTitle.setText(tipBean.read_tips.tip1);
                    }
                    else {
                        tvReadTitle.setText(tipBean.read_tips.tip0 + readBean.stay_time + "秒");
                    }
                }
                break;
            case 2:
                if (readBean.user_count == readBean.read_count) {
                    tvReadTitle.setText(tipBean.ad_tips.finish_tip);
                }
                else {
                    // This is the reverse of the read case: in the last-article ad-click state the
                    // timed tip0 is shown, and otherwise tip1.
                    if (readBean.ad_click == 1 && readBean.user_count == readBean.read_count - 1) {
                        tvReadTitle.setText(tipBean.ad_tips.tip0 + readBean.stay_time + "秒");
                    }
                    else {
                        tvReadTitle.setText(tipBean.ad_tips.tip1);
                    }
                }
                break;
        }
    }

    public final void setupWebView() {

        WebSettings webSettings = this.webView.getSettings();
        // The client receives the same settings object that the lines below configure.
        webView.setWebViewClient(new ReadWebViewClient(this, webSettings));

        webSettings.setJavaScriptEnabled(true);             //支持js
        webSettings.setAllowContentAccess(true);                    //允许访问 Content Provider
        webSettings.setDatabaseEnabled(true);                       //开启database storage API功能
        webSettings.setDomStorageEnabled(true);                     //开启DOM storage API功能
        webSettings.setAppCacheEnabled(true);                       //开启application Cache功能

        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);

        webSettings.setBlockNetworkImage(true);//把图片加载放在最后来加载渲染

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // This interface name must match the one that onDestroy removes.
        webView.addJavascriptInterface(new JsBridge(handler, jsConfigStr), "yqBridge");
        webView.loadUrl(url);
    }

    public final void injectJsFile() {
        AppLog2.info("read", "==========injectJsFile");
        // Builds a javascript: URL from the text of the cached script at a fixed path and
        // evaluates it, skipping this when the WebView has already been destroyed.
        String jsPath = AppContext.getContext().getCacheDir() + "/down/readJs.js";
        String jsUrl = "javascript:" + FileUtils.readFile(this, jsPath);
        if (webView != null) {
            webView.evaluateJavascript(jsUrl, null);
        }
    }

    @Override
    public void showFinish(ReadFinishBean bean) {
        // Counts one more finished article before redrawing; the header still caps the shown count
        // at read_count.
        readBean.user_count++;

        String readTitle = String.format("已完成%d/%d篇", (readBean.user_count > readBean.read_count ?
                readBean.read_count : readBean.user_count), readBean.read_count);
        titleView.setText(readTitle);


        // Uses the same tip choice as refreshTitle's read case, except that single_tip replaces
        // the timed tip.
        if (readBean.user_count == readBean.read_count) {
            tvReadTitle.setText(tipBean.read_tips.finish_tip);
        }
        else {
            if (readBean.ad_click == 1 && readBean.user_count == readBean.read_count - 1) {
                tvReadTitle.setText(tipBean.read_tips.tip1);
            }
            else {
                tvReadTitle.setText(tipBean.read_tips.single_tip);
            }
        }

        // Resets the shared static state for the next article: not reading, no tip page and not
        // finished.
        reading = false;
        stayPage = -1;
        finishFlag = false;

        // In mode 1 the reward dialog appears only while articles remain, for example after 3 of 5
        // but not after 5 of 5.
        if (readBean.mode == 1 && readBean.user_count < readBean.read_count) {
            ReadRewardDialog.show(this, readBean, new HotWordListener(this));
        }
    }

    public static boolean isReady(ReadDetailActivity that) {
        return that.ready;
    }

    public static ReadBean getReadBean(ReadDetailActivity that) {
        return that.readBean;
    }

    /**
     * Each static setter returns the value it stored.
     */
    public static boolean setReading(boolean reading) {
        ReadDetailActivity.reading = reading;
        return reading;
    }

    public static int setStayPage(int stayPage) {
        ReadDetailActivity.stayPage = stayPage;
        return stayPage;
    }

    public static boolean setFinishFlag(boolean finishFlag) {
        ReadDetailActivity.finishFlag = finishFlag;
        return finishFlag;
    }

    public static boolean setReady(ReadDetailActivity that, boolean ready) {
        that.ready = ready;
        return ready;
    }

    public static CountDownTimer getCountDownTimer(ReadDetailActivity that) {
        return that.countDownTimer;
    }

    public static String setPageTitle(ReadDetailActivity that, String title) {
        that.pageTitle = title;
        return title;
    }

    public static boolean isFinished() {
        return finishFlag;
    }

    public static ReadFinishPresenter getPresenter(ReadDetailActivity that) {
        return that.presenter;
    }

    public static void invokeInjectJs(ReadDetailActivity that) {
        that.injectJsFile();
    }

    public static void invokeTitleFade(ReadDetailActivity that) {
        that.playTitleFade();
    }

    public static void invokeRefreshTitle(ReadDetailActivity that) {
        that.refreshTitle();
    }

}
