package app.api.data.event;

import java.util.Map;

/**
 * One recorded page action.
 */
public class TaskItem {
    public String action;
    public long time;
    public Map<String, String> extras;
}
