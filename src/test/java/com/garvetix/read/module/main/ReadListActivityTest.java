/*
 * Robolectric tests of the reading task list screen against the local task server. They cover the
 * rows and their order, row clicks, a failed or empty answer from the server, and how often a
 * denied phone state permission is requested again. Setup grants that permission and sets
 * AppState.readCallback so that onFinish raises the finished flag. row measures and lays out the
 * list at a fixed size so view holders exist, then joins a row's title, progress, description and
 * reward texts with spaces, so each row is checked with one compare.
 */
package com.garvetix.read.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.TaskServerCase;
import app.api.AppConfig;
import app.util.AppState;

import com.reader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import taskserver.TaskServer;

@RunWith(RobolectricTestRunner.class)
public class ReadListActivityTest extends TaskServerCase {
    Application app = RuntimeEnvironment.getApplication();
    boolean finished;

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Only onFinish matters here; the first test reads finished after destroying the screen.
        AppState.readCallback = new ReadCallback() {
            @Override
            public void onFinish() {
                finished = true;
            }

            @Override
            public void onMessage(String uid) {
            }
        };
    }

    static String row(RecyclerView list, int position) {
        // Until the list has been measured and laid out, findViewHolderForAdapterPosition finds no
        // holder and returns null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return text(item, R.id.tv_title) + " " + text(item, R.id.tv_progress) + " " + text(item, R.id.tv_desc)
                + " " + text(item, R.id.tv_gold);
    }

    static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersTasksClaimableFirstAndClaimedLast() throws Exception {
        ActivityController<ReadListActivity> controller = Robolectric.buildActivity(ReadListActivity.class).setup();
        ReadListActivity activity = controller.get();
        // Waits for both the three rows and the page script download, since these finish on worker
        // threads.
        waitFor(() -> activity.readList.size() == 3 && AppState.jsDownloaded);

        assertEquals("阅读赚金币", activity.titleView.getText().toString());
        // Rows are ordered by state: the claimable task first, the task still in progress next,
        // the claimed one last.
        assertEquals("阅读两篇文章 进度2/2 阅读2篇可领取 可领取", row(activity.recyclerView, 0));
        assertEquals("搜索热词读新闻 进度0/3 阅读3篇可领取 +30金币", row(activity.recyclerView, 1));
        assertEquals("每日阅读 进度1/1 阅读1篇可领取 已领取", row(activity.recyclerView, 2));
        // The download is stored at the same cache path that ReadDetailActivityTest writes by
        // hand.
        assertTrue(new File(app.getCacheDir(), "down/readJs.js").length() > 0);

        activity.cancelButton.performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
        // The callback is checked after destroy has run.
        assertTrue(finished);
    }

    @Test
    public void rowClicksOpenAnArticleOrClaimTheReward() throws Exception {
        ReadListActivity activity = Robolectric.buildActivity(ReadListActivity.class).setup().get();
        waitFor(() -> activity.readList.size() == 3);

        // Row 1 is still in progress, so clicking it starts the reading screen.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ReadDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Row 0 is claimable, so clicking it claims the reward.
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.readList.get(1).status == 2);
        assertEquals("奖励领取成功", ShadowToast.getTextOfLatestToast());
        // Once the claim succeeds, the task that was in row 0 sits in row 1 with status 2 and
        // shows as claimed, still ahead of the daily task claimed earlier.
        assertEquals("阅读两篇文章 进度2/2 阅读2篇可领取 已领取", row(activity.recyclerView, 1));
    }

    @Test
    public void aFailedRequestShowsItsMessage() throws Exception {
        // The server is stopped before the screen sends its request, so the request is refused and
        // the toast shows that error text.
        server.stop();
        ReadListActivity activity = Robolectric.buildActivity(ReadListActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("refused"));
        assertEquals(0, activity.readList.size());
    }

    @Test
    public void anEmptyTaskListShowsNoRows() throws Exception {
        server.stop();
        // A temporary data file with a title and no tasks; the new server's port replaces the one
        // setup set.
        File data = File.createTempFile("tasks", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), "{\"title\":\"阅读赚金币\",\"tasks\":[]}");
        server = TaskServer.start(0, data.getPath());
        AppConfig.serverUrl = "http://127.0.0.1:" + server.port();
        ReadListActivity activity = Robolectric.buildActivity(ReadListActivity.class).setup().get();
        // The title appears once the answer has arrived, so the empty row list is checked only
        // after that.
        waitFor(() -> activity.titleView.getText().length() > 0);
        assertEquals(0, activity.readList.size());
    }

    @Test
    public void aDeniedPermissionIsAskedAgainOnlyWhileTheSystemStillAsks() {
        String permission = Manifest.permission.READ_PHONE_STATE;
        shadowOf(app).denyPermissions(permission);
        ActivityController<ReadListActivity> controller = Robolectric.buildActivity(ReadListActivity.class).setup();
        ReadListActivity activity = controller.get();
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // asked is the request the screen made on creation, because the permission is denied.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // While the system would still show a rationale, a denied answer makes the screen request
        // again, so the last request changes.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        activity.onRequestPermissionsResult(102, asked.requestedPermissions, denied);
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());

        // "Don't ask again": no more requests, from the answer or from the resume after it.
        asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        activity.onRequestPermissionsResult(102, asked.requestedPermissions, denied);
        controller.pause().resume();
        // The same request object is still the last one, so neither the answer nor the resume
        // asked again.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }
}
