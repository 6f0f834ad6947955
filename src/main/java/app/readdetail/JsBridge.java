/*
 * Exposes Java methods to page JavaScript and passes its messages on through the Handler given at
 * construction, leaving UI work to the handler's thread. postMessage parses a JSON object and
 * branches on its funcName: statistics calls fill one field of a new StayRecord and post it with
 * what = 101, while getConf and any unknown name answer the page at once through sendToJs.
 * sendToJs builds an onMessageReceive(...) call and posts it as a string with what = 102, for the
 * handler to run in the web view.
 */
package app.readdetail;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import app.reader.sdk.data.StayRecord;
import app.reader.sdk.util.AppLog2;

import com.google.gson.Gson;

import java.util.Map;

public class JsBridge {

    public Handler handler;
    /**
     * Configuration text passed back unchanged as the third argument when the page calls getConf.
     */
    public String jsConfig;

    public JsBridge(Handler handler, String jsConfig) {
        this.handler = handler;
        this.jsConfig = jsConfig;
    }

    /**
     * Each argument is encoded as a JSON string literal, so quotes and backslashes inside it
     * cannot break the generated call; for example handle h1 with two empty strings gives
     * onMessageReceive("h1","",""). A null argument becomes the quoted text null through
     * String.valueOf.
     */
    public final void sendToJs(String handle, String a1, String a2) {
        String result = "onMessageReceive(" + jsString(handle) + "," + jsString(a1) + "," + jsString(a2) + ")";
        Message message = Message.obtain();
        message.obj = result;
        message.what = 102;
        handler.sendMessage(message);
    }

    private static String jsString(String value) {
        return new Gson().toJson(String.valueOf(value));
    }

    //region 与js交互时用到的方法 - 本地方法对js可见
    @JavascriptInterface
    public void log(String textLog) {
        AppLog2.debug("xmRead", "=====================js log:" + textLog);
    }

    @JavascriptInterface
    public void useNewReadLogic() {

    }

    @JavascriptInterface
    public void postMessage(String json) {
        AppLog2.debug("read", "=====================js postMessage:" + json);

        // Gson's untyped Map parse returns JSON numbers as Double, hence the Double casts below
        // before narrowing to int; for example seconds 12.7 becomes stayTime 12.
        Map map = new Gson().fromJson(json, Map.class);

        String funcName = (String) map.get("funcName");
        String handle = (String) map.get("handle");

        // Only the field matching funcName is set; the others keep StayRecord's defaults, which
        // the receiving handler tests field by field.
        StayRecord statData = new StayRecord();

        if (funcName.equals("stayPageType")) {//停留信息
            AppLog2.debug("read", "=====================js postMessage stayPageType");
            // A missing or non-numeric value throws here and is only logged, so a record with no
            // field set is still posted below.
            try {
                statData.pageType = (int) ((Double) map.get("type")).doubleValue();
            } catch (Exception e) {
                AppLog2.debug("read", "=====================js postMessage stayPageType Exception:" + e.getMessage());
            }
        } else if (funcName.equals("stayTime")) {//停留信息
            AppLog2.debug("read", "=====================js postMessage stayTime");
            try {
                statData.stayTime = (int) ((Double) map.get("seconds")).doubleValue();
            } catch (Exception e) {
                AppLog2.debug("read", "=====================js postMessage stayPageType Exception:" + e.getMessage());
            }
        } else if (funcName.equals("scrolledY")) {//滑动信息
            AppLog2.debug("read", "=====================js postMessage scrolledY");
            try {
                statData.scrollY = (int) ((Double) map.get("y")).doubleValue();
            } catch (Exception e) {
                AppLog2.debug("read", "=====================js postMessage stayPageType Exception:" + e.getMessage());
            }
        } else if (funcName.equals("urlChanged")) {//页面刷新
            AppLog2.debug("read", "=====================js postMessage pageReload");
            try {
                statData.pageReload = 1;
            } catch (Exception e) {
                AppLog2.debug("read", "=====================js postMessage stayPageType Exception:" + e.getMessage());
            }
        } else if (funcName.equals("getConf")) {//获取sdk配置
            AppLog2.debug("read", "=====================js postMessage getConf");
            //结果处理
            sendToJs(handle, "", jsConfig);
            // getConf and the fallback branch return early, so no StayRecord message is sent for
            // them.
            return;
        } else {//其他需要回调的接口，直接回调
            // Unrecognised functions still get a reply with empty payloads, so the page receives
            // an answer for that handle.
            sendToJs(handle, "", "");
            return;
        }

        //把实体发给主线程的handler
        AppLog2.debug("read", "=====================js postMessage2:" + statData.toString());
        // what = 101 marks a StayRecord payload; the handler tells it apart from the what = 102
        // script strings.
        Message message = Message.obtain();
        message.obj = statData;
        message.what = 101;
        handler.sendMessage(message);

    }

    @JavascriptInterface
    public void transData(String json) {
        AppLog2.info("read", "=====================js transData:" + json);
    }
}
