/*
 * Groups static entry points for toasts, vibration, device id lookup, WeChat sharing and login,
 * AppLog events and TTAdSdk ads. getInstance must run first, since it stores the activity,
 * vibrator, ad loader and container that the other methods read from static fields. Some tasks are
 * posted to the GL thread with runOnGLThread, while view and ad display work is posted to the UI
 * thread. bindAdListener stores feed ads in the shared expressAd field, and ShowInterstitialAd
 * reads screenVideoAd to decide between showing and loading.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.DialogManager;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.raytube.starwipe.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class Communication {
   
    /**
     * Set only by the first getInstance call.
     */
    static AppActivity appActivity;
    private static Communication singleInstance;
    /**
     * Decor view height read at the first getInstance; it is 0 if the window has not been laid out
     * yet.
     */
    private static int activityHeight;
    private static int drawHeight;
    private static Vibrator vb;

    static RelativeLayout adNativeContainer;
    static Boolean adContainerAdded = false;


    static Boolean shouldShowReward = false;
    /**
     * While null, showInformation and hideInformation return without touching the UI.
     */
    static View informationView = null;
    /**
     * Cached device id; empty means getDeviceId has not stored one yet.
     */
    static String dId = "";

    private static TTAdNative mTTAdNative = null;
    static TTNativeExpressAd expressAd = null;
    private static TTNativeExpressAd interAd = null;
    /**
     * Width in dp; showInformation multiplies it by the density factor.
     */
    static float informationWidth = 0;
    /**
     * When set, ShowInterstitialAd shows this ad instead of starting a load.
     */
    static TTFullScreenVideoAd screenVideoAd = null;
    static Boolean shouldInterReward = false;



    /**
     * Every call posts an 8 s LoadTimeoutTask on the calling thread's Looper, not only the first;
     * only the first call stores the activity and builds the shared objects, so later calls keep
     * the first activity.
     */
    public static Communication getInstance(AppActivity _appActivity) {
        //开启八秒定时器
        new Handler().postDelayed(new LoadTimeoutTask(),8000);

        //单例模式
        if(singleInstance == null) {
            singleInstance = new Communication();
            appActivity = _appActivity;
            vb = (Vibrator)appActivity.getSystemService(Context.VIBRATOR_SERVICE);
            //能够获取到当前UI组件高度
            activityHeight = _appActivity.getWindow().getDecorView().getHeight();
            adNativeContainer = new RelativeLayout(appActivity);
            RelativeLayout.LayoutParams adNativeLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            adNativeContainer.setLayoutParams(adNativeLp);
            // Shared loader used by loadInformation and ShowRewardVideoAd; loadInterstitialAd
            // creates its own.
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(appActivity.getApplicationContext());

            DialogManager.setCallback(new DialogCallback());
            return singleInstance;

        }
        else {
            return singleInstance;
        }
    }

    public static void showToast(final String param) {
        appActivity.runOnUiThread(new ToastTask(param));

    }
    //返回设备id
    public static void getDeviceId() {
        // Three paths: a cached id leads to CachedDeviceIdTask on the GL thread; otherwise an id
        // left by SplashActivity is cached and SplashDeviceIdTask is posted; otherwise MiitHelper
        // is asked, with DeviceIdsListener for the result and any exception printed.
        if(dId.isEmpty()) {
            if(SplashActivity.deviceId != null && !SplashActivity.deviceId.isEmpty()) {
                dId = SplashActivity.deviceId;
                appActivity.runOnGLThread(new SplashDeviceIdTask());
            }
            else {
                try {
                    MiitHelper iidHelper = new MiitHelper();
                    iidHelper.getDeviceIds(appActivity.getApplication(),new DeviceIdsListener());
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        else {
            appActivity.runOnGLThread(new CachedDeviceIdTask());
        }

    }

    public static void share(String inviteCode) {
        System.out.println("the shareMsg is " + inviteCode);
        // The share image is the drawable with the text drawn on it, at half its size.
        Bitmap shareBmp = drawShareText(inviteCode);

        //初始化微信分享消息对象
        WXMediaMessage msg = new WXMediaMessage();
        System.out.println("the bmp is " + shareBmp.getAllocationByteCount());
        //将一个Bitmap对象处理成符合微信的bitmap

        msg.mediaObject = new WXImageObject(shareBmp);
        //生成缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(shareBmp, shareBmp.getWidth() / 8, shareBmp.getHeight() / 8, true);
        // The thumbnail is one eighth of the share image per side, e.g. 540x960 gives 67x120 with
        // integer division, stored as JPEG bytes at quality 100.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thumbBmp.compress(Bitmap.CompressFormat.JPEG,100,output);
        msg.thumbData = output.toByteArray();
        System.out.println("the thumbDataLength is " + msg.thumbData.length);
        thumbBmp.recycle();
        shareBmp.recycle();
        //构造一个Req
        try {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The time suffix gives each share request its own transaction string.
            req.transaction = "share" + System.currentTimeMillis();
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            AppActivity.api.sendReq(req);
        }catch (Exception e) {
            Log.e("wxShareError",e.toString());
        }

        System.out.println("shareMessage has been send");
    }

    //压缩图片
    private static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Returns a new bitmap at half width and height, e.g. 1080x1920 becomes 540x960.
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
    }

    private static Bitmap drawShareText(String inviteCode) {

        // Decoded bitmaps are immutable, so a mutable copy is made for the Canvas to draw on.
        Bitmap src = BitmapFactory.decodeResource(appActivity.getResources(),R.drawable.unnamed).copy(Bitmap.Config.ARGB_4444, true);
        Canvas canvas = null;
        int canvasWidth = 0;
        int canvasHeight = 0;
        try {
            canvas = new Canvas(src);
            canvasHeight = canvas.getHeight();
            canvasWidth = canvas.getWidth();
            System.out.println("the canvas width is " + canvasWidth + ",the canvas height is " + canvasHeight);

        } catch (Exception e) {
            System.out.println("the canvas exception is " + e);
        }
        Paint bigPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        bigPaint.setColor(Color.rgb(255, 204, 102));
        bigPaint.setTextSize(80);
        bigPaint.setTypeface(Typeface.DEFAULT_BOLD);
        bigPaint.setTextAlign(Paint.Align.LEFT);
        Rect bigRect = new Rect();
        // 获取字符的长度.
        String bigText = String.valueOf(inviteCode);
        bigPaint.getTextBounds(bigText, 0, bigText.length(), bigRect);

        Paint smallPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        smallPaint.setColor(Color.rgb(255, 204, 102));
        smallPaint.setTextSize(80);
        smallPaint.setTypeface(Typeface.DEFAULT_BOLD);
        smallPaint.setTextAlign(Paint.Align.LEFT);
        Rect smallRect = new Rect();
        // 获取字符的长度.
        String smallText = "我的邀请码:";
        smallPaint.getTextBounds(smallText, 0, smallText.length(), smallRect);

        //通过canvas.drawText()方法就可以实现文字的绘制。
        canvas.drawText(smallText,(float) (canvasWidth * 0.1),(float) (canvasHeight * 0.84),smallPaint);
        // Text positions are fractions of the canvas, e.g. on a 1000x2000 image the label starts
        // at (100, 1680) and the code at (160, 1760); y is the text baseline.
        canvas.drawText(inviteCode,(float) (canvasWidth * 0.16),(float) (canvasHeight * 0.88),bigPaint);
        return compressBitmap(src);

    }

    /**
     *
     * @param heightPixel:信息弹窗在美术图片高度比例的像素位置
     * @param offSetPixelY：点击楼层的映射像素位置在图片高度的坐标
     * @param realWidth:美术提供的图片宽度
     */
    public static void showInformation(int heightPixel, int offSetPixelY,int diff, int realWidth,int imageHeight) {

        // Density factor used to turn informationWidth from dp into px, e.g. 480 dpi / 160 = 3.0.
        float displayScaleRatio = (float)appActivity.getResources().getDisplayMetrics().densityDpi/ DisplayMetrics.DENSITY_DEFAULT;

        float   mapWidth = realWidth;
        float   deviceWidth = appActivity.getWindow().getDecorView().getWidth();
        float   deviceHeight = appActivity.getWindow().getDecorView().getHeight();

        float heightRatio = deviceHeight / imageHeight;
        float widthRatio = deviceWidth / mapWidth;
        float compareRatio = mapWidth  / heightPixel;


        // The scale follows width when mapWidth / heightPixel exceeds the screen's width/height,
        // else height; e.g. art 1080 wide with heightPixel 2400 gives 0.45, below 0.5 for a
        // 1080x2160 screen, so heightRatio 2160/2000 = 1.08 is used for imageHeight 2000.
        float mapScaleRatio = compareRatio > deviceWidth/deviceHeight ? widthRatio : heightRatio;

        int drawViewTop = appActivity.drawView.getTop();
        //以自适应高度乘以比例
        int loadImagePixel = imageHeight - offSetPixelY + (heightPixel - imageHeight) / 2;
        // With integer division, e.g. imageHeight 2000, offSetPixelY 1200 and heightPixel 2400
        // give 800 + 200 = 1000, which ratio 1.08 turns into 1080 px.
        int setHeightPixel = (int) (loadImagePixel * mapScaleRatio);

        if(informationView == null) {
            return;
        }
        //将informationWidth按屏幕密度转化为像素尺寸
        float setWidthPixel = informationWidth * displayScaleRatio;
        // The view height is 80% of informationWidth in pixels.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,(int)(setWidthPixel * 0.8));
        System.out.println("informationViewShow");

        // The left margin centres a view of informationWidth dp, e.g. (1080 - 300*3.0)/2 = 90. The top
        // is drawView's top plus the mapped height, raised 30 px.
        lp.setMargins((int)((deviceWidth - informationWidth * displayScaleRatio)/2),setHeightPixel + drawViewTop - 30,0,0);

        // Layout params are built on the calling thread and the view change is posted to the UI
        // thread.
        appActivity.runOnUiThread(new ShowInformationTask(lp));
    }

    public static void hideInformation() {
        // A new feed ad load starts on every hide, before the null check.
        loadInformation();
        if(informationView == null) {
            return;
        }
        appActivity.runOnUiThread(new HideInformationTask());
    }

    public static void startLoad() {

        // Two steps run on the main thread 1.5 s and 3 s after this call (the GL thread has no Looper).
        new Handler(Looper.getMainLooper()).postDelayed(new LoadStepOneTask(),1500);
        new Handler(Looper.getMainLooper()).postDelayed(new LoadStepTwoTask(),3000);

    }



    public static void loadInformation() {
        // 加载信息流广告
        float deviceWidth = appActivity.getWindow().getDecorView().getWidth();
        // Ad width is 94% of the screen cut to whole pixels and height is two thirds of it, e.g.
        // 1080 gives 1015 by 676.67.
        float expressWidth = (int)(deviceWidth * 0.940);

        AdSlot adSlot = new AdSlot.Builder()
                // 广告位ID
                .setCodeId("YOUR_INFORMATION_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(expressWidth,expressWidth / 9 * 6)
                .setImageAcceptedSize(640,320)  // 单位像素
                .build();
        // Results arrive in InformationAdLoadListener; up to three ads are requested.
        mTTAdNative.loadNativeExpressAd(adSlot,new InformationAdLoadListener());
    }


    public static void LogEvent(String eventName,String param) {
        Log.d("LogEvent",eventName + "---" + param);
        JSONObject jsonObject = new JSONObject();
        try{
            // An empty param is sent as be_null; a null param throws inside the try and is only
            // logged, so no event is sent.
            if(param.length() == 0) {
                param = "be_null";
            }
            jsonObject.put(eventName,param);
            AppLog.onEventV3(eventName,jsonObject);

        }catch (Exception e) {
            Log.e("logError",e.toString());
        }
    }
    public static void setWXLoginAuth() {
        System.out.println("setWXLoginAuth");
        SendAuth.Req req = new SendAuth.Req();
        // The request asks for the snsapi_userinfo scope; a failure to send is only logged.
        req.scope = "snsapi_userinfo";
        req.state = "popStar";
        try {
            AppActivity.api.sendReq(req);
        }catch (Exception e) {
            Log.e("wxAuth",e.toString());
        }
    }

    /**
     * Vibrates 400 ms when targetVal is 10 and 200 ms for any other value, and does nothing
     * without a vibrator.
     */
    public static void vibrate(int targetVal) {
        if(vb.hasVibrator()) {
            if(targetVal == 10) {
                vb.vibrate(400);
            }
            else {
                vb.vibrate(200);
            }
        }
    }

    public static void ShowRewardVideoAd(String param) {

        System.out.println("ShowRewardVideo triggered");
        String codeId = "";
        // Each listed digit picks its own ad unit; 5 and any other string fall to the default.
        switch (param) {
            case "1":
                codeId = "YOUR_REWARD_CODE_ID_1";
                break;
            case "2":
                codeId = "YOUR_REWARD_CODE_ID_2";
                break;
            case "3":
                codeId = "YOUR_REWARD_CODE_ID_3";
                break;
            case "4":
                codeId = "YOUR_REWARD_CODE_ID_4";
                break;
            case "6":
                codeId = "YOUR_REWARD_CODE_ID_6";
                break;
            case "7":
                codeId = "YOUR_REWARD_CODE_ID_7";
                break;
            case "8":
                codeId = "YOUR_REWARD_CODE_ID_8";
                break;
            case "9":
                codeId = "YOUR_REWARD_CODE_ID_9";
                break;
            default:
                codeId = "YOUR_REWARD_CODE_ID_DEFAULT";
                break;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500,500)
                .setImageAcceptedSize(1080,1920)
                .setUserID("")
                .setOrientation(2)
                .build();
        shouldShowReward = false;
        mTTAdNative.loadRewardVideoAd(adSlot,new RewardVideoLoadListener());
    }

    /**
     * The title is ignored; only a toast is shown.
     */
    public static void LaunchZFReader(String title) {
        Communication.showToast("敬请期待");
    }

    /**
     * Banner calls only log; no banner is shown.
     */
    public static void ShowBanner() {
        System.out.println("ShowBanner");
    }

    public static void HideBanner() {
        System.out.println("HideBanner");
    }

    public static void ShowInterstitialAd(String param) {
        System.out.println("the InterstitialAd is " + param);
        shouldInterReward = false;
        // A loaded ad is shown on the UI thread; without one, InterstitialNotReadyTask is posted
        // to the GL thread and a load starts.
        if(screenVideoAd != null) {
            try {
                appActivity.runOnUiThread(new ShowInterstitialTask());

                screenVideoAd.setFullScreenVideoAdInteractionListener(new InterstitialAdListener());
            }catch (Exception e) {
                System.out.println("UI thread exception " + e.toString());
            }

        }
        else {
            appActivity.runOnGLThread(new InterstitialNotReadyTask());
            loadInterstitialAd();
        }
    }

    public static void loadInterstitialAd() {
        System.out.println("loadInterstitialAd id");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_INTERSTITIAL_CODE_ID")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080,1920)
                .setImageAcceptedSize(1080,1920)
                .setOrientation(1)
                .build();
        // A new ad loader is created for each load instead of the shared mTTAdNative;
        // InterstitialLoadListener handles the result.
        TTAdSdk.getAdManager().createAdNative(appActivity.getApplicationContext()).loadFullScreenVideoAd(adSlot,new InterstitialLoadListener());
    }

    /**
     * 与广告对象绑定广告监听器
     */
    static void bindAdListener(TTNativeExpressAd ad) {
        // Each call replaces expressAd, so the interaction and dislike listeners attach to the
        // newest ad only.
        expressAd = ad;
        expressAd.setExpressInteractionListener(new InformationAdInteractionListener());
        bindDislike(expressAd);
        // 仅交互类型为4的广告在此渲染
        if (ad.getInteractionType() != 4) {
            return;
        }
        expressAd.render();
    }

    private static void bindDislike(TTNativeExpressAd ad) {
        // The dislike dialog is bound to appActivity.
        ad.setDislikeCallback(appActivity, new InformationDislikeCallback());
    }

    //绑定视频广告监听器
    public static void bindVideoListener(TTRewardVideoAd ad) {
        ad.setRewardAdInteractionListener(new RewardVideoInteractionListener());
    }

}
