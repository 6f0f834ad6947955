/*
 * Robolectric tests of reward claims and of the action report a paused screen sends, against the
 * local task server that TaskServerCase starts for each test. claim hands AwardTask.claim a list
 * as its message callback and waits for the first message, because the answer arrives from a
 * worker thread.
 */
package app.reward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import app.TaskServerCase;

import com.garvetix.read.module.main.ReadListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AwardTaskTest extends TaskServerCase {

    String claim(String taskId) throws Exception {
        List<String> messages = new ArrayList<>();
        AwardTask.claim(taskId, messages::add);
        waitFor(() -> !messages.isEmpty());
        return messages.get(0);
    }

    @Test
    public void aFinishedTaskPaysOnceAndOtherClaimsSayWhy() throws Exception {
        assertEquals("奖励领取异常 任务未完成", claim("t1"));
        assertEquals("奖励领取成功", claim("t2"));
        // The second claim of t2 gets a different answer from the first, so a reward is paid once.
        assertEquals("奖励领取异常 奖励已领取", claim("t2"));
        server.stop();
        // Once the server is stopped, the request fails and the message is the failure text
        // followed by an empty reason.
        assertEquals("奖励领取失败 ", claim("t2"));
    }

    @Test
    public void pausingAScreenReportsItsActions() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(ReadListActivity.class).setup().pause();
        waitFor(() -> !server.actions.isEmpty());
        Map<String, Object> report = server.actions.get(0);
        assertEquals("page_read_list", report.get("page"));
        List<?> events = (List<?>) report.get("events");
        // The first report's events list the resume before the pause, in the order they happened.
        assertEquals("action_resume", ((Map<?, ?>) events.get(0)).get("action"));
        assertEquals("action_pause", ((Map<?, ?>) events.get(1)).get("action"));
    }
}
