/*
 * Runs the whole app start once under Robolectric and prints what happened instead of asserting.
 * The task server listens on the port of the app's server_url resource, so the app reaches it
 * without any change to AppConfig. The intent the launcher starts builds the game activity; then
 * the reading list opens with the permission granted and a callback that prints onFinish. The
 * class does not extend TaskServerCase and has no After method, so the finally block is what stops
 * the server, even when a step throws.
 */
package com.garvetix.read.module.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.Uri;

import app.TaskServerCase;
import app.util.AppState;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.read.app.R;
import taskserver.TaskServer;

/**
 * Starts the app as its host would (README: the start command): the launcher, then the reading list
 * that an embedding app opens, against the task server stand-in on the server setting's port.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TaskServer server = TaskServer.start(Uri.parse(app.getString(R.string.server_url)).getPort(), "stubs/tasks.json");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The activity is built from the intent the splash started after it got its device id,
            // as in a real launch.
            AppActivity game = Robolectric.buildActivity(AppActivity.class, shadowOf(splash).getNextStartedActivity())
                    .setup().get();
            System.out.println("SplashActivity: device id " + SplashActivity.deviceId + ", finished " + splash.isFinishing());
            System.out.println("AppActivity: game view " + game.getGameView().getClass().getSimpleName()
                    + ", WeChat api " + (AppActivity.api != null ? "created" : "missing"));

            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            AppState.readCallback = new ReadCallback() {
                @Override
                public void onFinish() {
                    System.out.println("readCallback.onFinish()");
                }

                @Override
                public void onMessage(String uid) {
                }
            };
            ReadListActivity list = Robolectric.buildActivity(ReadListActivity.class).setup().get();
            // Waits for the first rows, then prints each one with the formatter the list tests
            // use.
            TaskServerCase.waitFor(() -> !list.readList.isEmpty());
            System.out.println("ReadListActivity: " + list.titleView.getText());
            for (int i = 0; i < list.readList.size(); i++) {
                System.out.println("  " + ReadListActivityTest.row(list.recyclerView, i));
            }
            // The cancel button finishes the list screen, and the printed flag shows that it did.
            list.cancelButton.performClick();
            System.out.println("ReadListActivity: closing " + list.isFinishing());
        } finally {
            server.stop();
        }
    }
}
