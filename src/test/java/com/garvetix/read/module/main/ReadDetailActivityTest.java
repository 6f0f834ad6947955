/*
 * Robolectric tests of the article reading screen. Each test opens it with the first task in the
 * data file the server serves and writes a short page script to the cache. Page events are
 * simulated by calling the WebView client and the registered JavaScript bridge directly.
 * readArticle drives one counted read (a detail page, a stay time, then a scroll) and waits for
 * the task's read count to rise, which needs a server round trip. The tests check the screen's
 * texts, the progress the server records, the config getConf returns to the page script, and the
 * hot word dialog that follows a read.
 */
package com.garvetix.read.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.TaskServerCase;
import app.api.AppConfig;
import app.readdetail.JsBridge;

import com.garvetix.read.bean.ReadBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.reader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileReader;
import java.net.URLEncoder;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ReadDetailActivityTest extends TaskServerCase {
    ReadBean readBean;
    ActivityController<ReadDetailActivity> controller;
    ReadDetailActivity activity;
    WebView web;
    ShadowWebView shadow;
    JsBridge bridge;

    @Before
    public void open() throws Exception {
        // The bean and the timeout come from the same file the server answers from, so they match
        // what the screen gets.
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/tasks.json")).getAsJsonObject();
        readBean = new Gson().fromJson(data.getAsJsonArray("tasks").get(0), ReadBean.class);
        AppConfig.config.read_time_out = data.get("read_time_out").getAsInt();
        Application app = RuntimeEnvironment.getApplication();
        File script = new File(app.getCacheDir(), "down/readJs.js");
        script.getParentFile().mkdirs();
        Files.writeString(script.toPath(), "window.readJs = 1;");
        open(readBean);
    }

    void open(ReadBean readBean) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // start fires its intent from a plain activity; that intent is taken back and used to
        // build the screen, as a real launch would.
        ReadDetailActivity.start(list, readBean);
        controller = Robolectric.buildActivity(ReadDetailActivity.class, shadowOf(list).getNextStartedActivity())
                .setup();
        activity = controller.get();
        web = (WebView) activity.webView.getView();
        shadow = shadowOf(web);
        // Holding the bridge object lets tests post page messages without running any JavaScript.
        bridge = (JsBridge) shadow.getJavascriptInterface("yqBridge");
    }

    void loadPage(String url) {
        // Both callbacks are called in the order a real page load fires them.
        shadow.getWebViewClient().onPageStarted(web, url, null);
        shadow.getWebViewClient().onPageFinished(web, url);
    }

    void post(String... messages) {
        for (String message : messages) {
            bridge.postMessage(message);
        }
        // Messages can post work to the main looper; idling runs that work before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void readArticle() throws Exception {
        // The count is read before posting, so the wait compares against the value before this
        // read.
        int read = activity.readBean.user_count;
        loadPage("https://news.example.com/article/42");
        // Type 1 marks a detail page; a stay of 10 and a scroll of 400 meet the stay time of 10
        // and the scroll minimum of 300 that getConf reports from the same data.
        post("{\"funcName\":\"stayPageType\",\"type\":1}", "{\"funcName\":\"stayTime\",\"seconds\":10}",
                "{\"funcName\":\"scrolledY\",\"y\":400}");
        waitFor(() -> activity.readBean.user_count == read + 1);
    }

    @Test
    public void aReadArticleIsReportedAndCounted() throws Exception {
        // On open the screen loads the domain's home page, and the title shows 0 of 3 articles
        // done.
        assertEquals("https://news.example.com/", shadow.getLastLoadedUrl());
        assertEquals("已完成0/3篇", activity.titleView.getText().toString());
        loadPage("https://news.example.com/");
        assertEquals("页面加载完成", activity.tvReadTitle.getText().toString());
        assertEquals("javascript:window.readJs = 1;", shadow.getLastEvaluatedJavascript());

        readArticle();
        assertEquals(1, (int) server.progress.get("t1"));
        assertEquals("已完成1/3篇", activity.titleView.getText().toString());
        assertEquals("阅读满时间即可", activity.tvReadTitle.getText().toString());
    }

    @Test
    public void aListPageOrAReloadedPageReportsNothing() throws Exception {
        loadPage("https://news.example.com/");
        // Type 0 marks a list page, so the same stay and scroll earn nothing.
        post("{\"funcName\":\"stayPageType\",\"type\":0}", "{\"funcName\":\"stayTime\",\"seconds\":10}",
                "{\"funcName\":\"scrolledY\",\"y\":400}");
        assertEquals("请点击一篇文章", activity.tvReadTitle.getText().toString());
        loadPage("https://news.example.com/article/42");
        // urlChanged arrives between the stay and the scroll, so this detail page earns nothing
        // either.
        post("{\"funcName\":\"stayPageType\",\"type\":1}", "{\"funcName\":\"stayTime\",\"seconds\":10}",
                "{\"funcName\":\"urlChanged\"}", "{\"funcName\":\"scrolledY\",\"y\":400}");
        // Nothing can be awaited here, so the test sleeps briefly and drains the looper to give a
        // report time to arrive before checking that none did.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, (int) server.progress.get("t1"));
        assertEquals(0, activity.readBean.user_count);
    }

    @Test
    public void aMessageAfterTheScreenIsGoneIsDropped() {
        loadPage("https://news.example.com/article/42");
        controller.destroy();
        post("{\"funcName\":\"stayPageType\",\"type\":1}");
        // The bridge still takes the message after destroy, but it is dropped and getStayPage
        // stays at -1.
        assertEquals(-1, ReadDetailActivity.getStayPage());
    }

    JsonObject getConf() {
        post("{\"funcName\":\"getConf\",\"handle\":\"h1\"}");
        // The reply calls onMessageReceive with the handle, an empty second argument and the
        // config as a quoted JSON string; Gson unquotes that string before it is parsed as an
        // object.
        String prefix = "javascript:onMessageReceive(\"h1\",\"\",";
        String js = shadow.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith(prefix));
        String config = new Gson().fromJson(js.substring(prefix.length(), js.length() - 1), String.class);
        return JsonParser.parseString(config).getAsJsonObject();
    }

    @Test
    public void getConfAnswersThePageScriptWithTheTasksConfig() {
        JsonObject conf = getConf();
        assertEquals("news.example.com", conf.get("domainList").getAsString());
        assertEquals(10, conf.get("stayTime").getAsInt());
        assertEquals(300, conf.getAsJsonObject("scrollConf").getAsJsonObject("val").get("min").getAsInt());
        assertEquals("/article/\\d+", conf.getAsJsonArray("detailRegexList").get(0).getAsString());

        // A task without a detail regex still hands over its domains, stay time and scrolling.
        readBean.detail_regex = null;
        // The screen is reopened so that it is launched with the changed bean.
        open(readBean);
        conf = getConf();
        assertEquals("news.example.com", conf.get("domainList").getAsString());
        assertEquals(300, conf.getAsJsonObject("scrollConf").getAsJsonObject("val").get("min").getAsInt());
    }

    @Test
    public void inModeOneAHotWordOpensItsPageAndCloseEndsTheScreen() throws Exception {
        readArticle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView words = dialog.findViewById(R.id.rv_hot_word);
        // Laying the dialog's list out by hand creates the view holder for its first row so the
        // row can be clicked.
        words.measure(1080, 1920);
        words.layout(0, 0, 1080, 1920);
        words.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(dialog.isShowing());
        // Clicking a word closes the dialog and loads the domain's home page with the URL-encoded
        // word appended.
        assertEquals("https://news.example.com/" + URLEncoder.encode("天气", "UTF-8"), shadow.getLastLoadedUrl());

        // A second read shows the dialog again, and its close button finishes the screen.
        readArticle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
