/*
 * Sends a page's recorded events to the stat endpoint in one post that gives no answer back.
 */
package app.api.data.event;

import app.api.ApiRequests;

import com.garvetix.read.bean.model.ActionStatC2S;

import java.util.ArrayList;
import java.util.List;

public class ActionReporter {
    private static final ActionReporter INSTANCE = new ActionReporter();

    public static ActionReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the page's events as one ActionStatC2S and empties the list.
     */
    public void report(String page, List<TaskItem> events) {
        ActionStatC2S stat = new ActionStatC2S();
        stat.page = page;
        // The events are copied before the caller's list is cleared, so the request keeps them
        // while the caller reuses the list.
        stat.events = new ArrayList<>(events);
        events.clear();
        // With no callback and no data class, a failure here goes unreported.
        ApiRequests.post(ApiRequests.ACTION_STAT, stat, null, null);
    }
}
