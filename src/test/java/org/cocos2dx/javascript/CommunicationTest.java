/*
 * Robolectric tests of Communication. Each test calls a static entry point as the game script
 * would and reads what reaches the script, in call order, from the log tag
 * Cocos2dxJavascriptJavaBridge. Communication keeps its state in static fields. Setup therefore
 * clears the single instance by reflection and resets the device id, the ad fields and the
 * container flag before it builds a new AppActivity. Main looper tasks run only when the looper is
 * idled, so tests idle before reading the log and use idleFor for results that are posted with a
 * delay.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.ViewGroup;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CommunicationTest {

    private AppActivity activity;

    @Before
    public void startGame() throws Exception {
        // Communication keeps what its first getInstance set: start each test afresh.
        Field single = Communication.class.getDeclaredField("singleInstance");
        single.setAccessible(true);
        single.set(null, null);
        Communication.dId = "";
        Communication.adContainerAdded = false;
        Communication.informationView = null;
        Communication.screenVideoAd = null;
        SplashActivity.deviceId = null;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        // ShadowLog keeps every log call; only the message text is compared.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    private static List<String> script() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    @Test
    public void deviceIdReachesScript() {
        // The id contains a quote, which reaches the script escaped inside a quoted string
        // argument.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a\"b");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Communication.getDeviceId(); // the splash's id
        Communication.getDeviceId(); // now cached
        idle();
        // Both calls send the same escaped id; the second one uses the cached value.
        assertEquals(Arrays.asList("onDeviceId(\"a\\\"b\")", "onDeviceId(\"a\\\"b\")"), script());

        // Without the splash's id, MiitHelper is asked.
        SplashActivity.deviceId = null;
        Communication.dId = "";
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "c");
        Communication.getDeviceId();
        idle();
        // The new id comes through as c, so the lookup reads the changed setting.
        assertEquals("onDeviceId(\"c\")", script().get(2));
    }

    @Test
    public void rewardVideoResultReachesScript() {
        Communication.ShowRewardVideoAd("3");
        idle();
        // The result comes from a delayed task, so idle alone does not run it; a second of looper
        // time does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("onRewardVideoClose(true)"), script());
    }

    @Test
    public void interstitialShownWhenLoadedElseNotReady() {
        Communication.ShowInterstitialAd("1");
        idle();
        // With no loaded ad the call reports not ready, but screenVideoAd is set afterwards.
        assertEquals(Arrays.asList("onInterstitialNotReady()"), script());
        assertNotNull(Communication.screenVideoAd);

        Communication.ShowInterstitialAd("1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second call shows the loaded ad, and once its close is reported the listener clears
        // screenVideoAd.
        assertEquals("onInterstitialClose(true)", script().get(1));
        assertNull(Communication.screenVideoAd);
    }

    @Test
    public void feedAdShownAndHidden() {
        Communication.startLoad();
        // Eight seconds of looper time let both loads finish and the load timeout fire, and the
        // timeout is the only thing the script hears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNotNull(Communication.informationView);
        assertNotNull(Communication.screenVideoAd);
        assertEquals(Arrays.asList("onLoadTimeout()"), script());

        Communication.showInformation(1920, 600, 0, 1080, 1920);
        idle();
        // Showing adds the container to the activity once and puts the ad view in it.
        assertSame(Communication.adNativeContainer, Communication.informationView.getParent());
        assertNotNull(Communication.adNativeContainer.getParent());

        Communication.hideInformation();
        // hide empties the container at once, without idling.
        assertEquals(0, Communication.adNativeContainer.getChildCount());
        idle(); // hide loads a fresh ad
        // The newly loaded view is not placed in any container until it is shown.
        assertNull(Communication.informationView.getParent());
    }

    /** Runs a script call the way the engine does, on its GL thread (a thread without a Looper). */
    private static void onGlThread(Runnable call) throws InterruptedException {
        // A one-slot array carries an error out of the lambda so the test thread can assert on it
        // after join.
        Throwable[] error = new Throwable[1];
        Thread gl = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable e) {
                error[0] = e;
            }
        });
        gl.start();
        gl.join();
        assertNull(error[0]);
    }

    @Test
    public void feedAdLoadedAndPlacedFromTheGlThread() throws Exception {
        // startLoad must not throw on a thread with no Looper; three seconds of looper time let
        // the load finish.
        onGlThread(Communication::startLoad);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(Communication.informationView);

        onGlThread(() -> Communication.showInformation(1920, 600, 0, 1080, 1920));
        idle();
        int top = ((ViewGroup.MarginLayoutParams) Communication.informationView.getLayoutParams()).topMargin;
        // Placed again lower while on the screen.
        onGlThread(() -> Communication.showInformation(1920, 300, 0, 1080, 1920));
        idle();
        assertSame(Communication.adNativeContainer, Communication.informationView.getParent());
        // A smaller second argument, 300 instead of 600, gives a larger top margin, and the view
        // stays in the same container instead of being added again.
        assertTrue(((ViewGroup.MarginLayoutParams) Communication.informationView.getLayoutParams()).topMargin > top);
    }

    @Test
    public void shareSendsImageToChat() {
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // A dynamic proxy replaces the API object: it records each sendReq request and returns
        // true from boolean methods and null from all others.
        AppActivity.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((SendMessageToWX.Req) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? true : null;
                });
        Communication.share("ABC123");
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = sent.get(0);
        // Exactly one request is sent, with non-empty image data and a thumbnail, to the session
        // scene.
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        assertTrue(req.message.thumbData.length > 0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
    }

    @Test
    public void logEventSendsBeNullForEmptyParam() {
        Communication.LogEvent("open", "");
        Communication.LogEvent("level", "3");
        Communication.LogEvent("bad", null);
        // An empty param is logged as be_null under the event's own name, and a null param logs
        // nothing, so there are two lines for three calls.
        assertEquals(Arrays.asList("open {\"open\":\"be_null\"}", "level {\"level\":\"3\"}"), logs("AppLog"));
    }

    @Test
    public void vibrateLengths() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        Communication.vibrate(10);
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
        Communication.vibrate(3);
        // A value of 10 vibrates for 400 ms and a value of 3 for 200 ms; only these two points of
        // the mapping are checked.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }
}
