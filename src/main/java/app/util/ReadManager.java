package app.util;

import com.garvetix.read.module.main.ReadListActivity;

/**
 * Holds the list screen while it waits for its conf.
 */
public class ReadManager {
    private static final ReadManager INSTANCE = new ReadManager();

    public ReadListActivity activity;

    public static ReadManager getInstance() {
        return INSTANCE;
    }

    public void register(ReadListActivity activity) {
        this.activity = activity;
    }

    public void unregister() {
        activity = null;
    }
}
