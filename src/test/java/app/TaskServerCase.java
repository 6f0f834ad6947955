package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.api.AppConfig;
import app.util.AppState;

import com.garvetix.read.bean.ConfigBean;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import taskserver.TaskServer;

/**
 * Runs the task server stand-in on a free loopback port and points the app's server setting at it.
 */
public abstract class TaskServerCase {
    protected TaskServer server;

    @Before
    public void startServer() throws Exception {
        server = TaskServer.start(0, "stubs/tasks.json");
        AppConfig.serverUrl = "http://127.0.0.1:" + server.port();
        AppConfig.config = new ConfigBean();
        AppState.jsDownloaded = false;
    }

    @After
    public void stopServer() {
        server.stop();
        AppConfig.serverUrl = null;
    }

    /**
     * Runs the main looper until the condition holds (requests answer from worker threads).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
