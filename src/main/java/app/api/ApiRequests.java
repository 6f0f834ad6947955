/*
 * Sends JSON requests and file downloads to the task server off the main thread. post fills the
 * request bean with app and device fields through fill, turns it into JSON with JsonCodec, then on
 * a new thread opens a connection through open, writes the body and parses the reply into a
 * RespBaseBean plus an optional data object. download copies a URL's bytes to a file in the same
 * way. Both report through answer, which moves to the main looper and drops the result if no
 * callback was given or the returned RequestSender was cancelled.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import app.api.net.RequestSender;
import app.api.net.ResponseCallback;
import app.util.DeviceInfo;
import app.util.JsonCodec;

import com.garvetix.read.bean.ReqBaseBean;
import com.garvetix.read.bean.RespBaseBean;
import com.garvetix.read.bean.model.AwardDataC2SNew;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Requests to the task server: each runs on a worker thread and answers its callback on the main thread.
 */
public class ApiRequests {

    /**
     * Paths added to the end of AppConfig.getServerUrl() to make each request's address.
     */
    public static final String CONF = "/read/conf";
    public static final String READ_LIST = "/read/list";
    public static final String FINISH = "/read/finish";
    public static final String REWARD = "/read/reward";
    public static final String ACTION_STAT = "/stat/action";

    /**
     * Bound to the main looper, so every callback runs on the UI thread whatever thread did the
     * request.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static RequestSender reward(AwardDataC2SNew bean, ResponseCallback callback, Class<?> dataClass) {
        return post(REWARD, bean, callback, dataClass);
    }

    /**
     * Posts bean as JSON, with ReqBaseBean's fields filled from AppConfig and DeviceInfo.
     * dataClass is the class of the answer's data (null: none); callback may be null.
     */
    public static RequestSender post(String path, ReqBaseBean bean, ResponseCallback callback, Class<?> dataClass) {
        // fill runs on the caller's thread and changes the bean passed in, so the same bean sent
        // twice carries the later ts.
        fill(bean);
        String body = JsonCodec.getInstance().toJson(bean);
        String url = AppConfig.getServerUrl() + path;
        RequestSender sender = new RequestSender();
        // Each request gets a thread of its own with no pool, so calls made together run in
        // parallel.
        new Thread(() -> {
            try {
                HttpURLConnection connection = open(url);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                JsonObject json;
                // getInputStream throws on an HTTP error status, so those replies reach the catch
                // and onResult rather than onResultWithData.
                try (InputStream in = connection.getInputStream()) {
                    json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                }
                // The same JSON object is read twice: once for code and msg, and once for its data
                // member as dataClass. If there is no data member, json.get gives null and Gson
                // returns null.
                RespBaseBean resp = JsonCodec.getInstance().gson.fromJson(json, RespBaseBean.class);
                Object data = dataClass == null ? null : JsonCodec.getInstance().gson.fromJson(json.get("data"), dataClass);
                answer(sender, callback, resp, data, null);
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null", so error is
                // never null here and answer still treats the request as failed.
                answer(sender, callback, null, null, String.valueOf(e.getMessage()));
            }
        }).start();
        return sender;
    }

    /**
     * Saves url's file as file; answers onResultWithData(resp, null) once saved.
     */
    public static RequestSender download(String url, File file, ResponseCallback callback) {
        RequestSender sender = new RequestSender();
        new Thread(() -> {
            try (InputStream in = open(url).getInputStream()) {
                // The parent directories are made before the copy, and an existing file at that
                // path is replaced.
                file.getParentFile().mkdirs();
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                // A new RespBaseBean has code 0, so callers that check code treat a finished
                // download as success.
                answer(sender, callback, new RespBaseBean(), null, null);
            } catch (Exception e) {
                answer(sender, callback, null, null, String.valueOf(e.getMessage()));
            }
        }).start();
        return sender;
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are 10000 ms, so a stalled connect or read fails into onResult after about
        // 10 s.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }

    private static void answer(RequestSender sender, ResponseCallback callback, Object resp, Object data, String error) {
        MAIN.post(() -> {
            // Cancellation is checked on the main thread just before delivery, so a cancel made on
            // the UI thread before this runnable runs suppresses the answer. The network work
            // itself keeps going.
            if (callback == null || sender.cancelled) {
                return;
            }
            if (error == null) {
                callback.onResultWithData(resp, data);
            } else {
                callback.onResult(error);
            }
        });
    }

    private static void fill(ReqBaseBean bean) {
        DeviceInfo device = DeviceInfo.getInstance();
        bean.app_id = AppConfig.getAppId();
        bean.app_uid = AppConfig.getAppUid();
        // token is read from AppConfig's current config, so it changes once a conf answer has been
        // stored.
        bean.token = AppConfig.getConfig().token;
        bean.ts = System.currentTimeMillis();
        bean.sdk_version = AppConfig.SDK_VERSION;
        bean.app_version_name = AppConfig.getVersionName();
        bean.app_version_code = AppConfig.getVersionCode();
        bean.device_id = device.deviceId;
        bean.os_version = device.osVersion;
        bean.model = device.model;
        bean.brand = device.brand;
        bean.pixel = device.pixel;
        bean.network = device.network;
    }
}
