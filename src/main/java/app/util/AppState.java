package app.util;

import com.garvetix.read.module.main.ReadCallback;

public class AppState {
    /**
     * Set by the embedding app; told when the list screen closes.
     */
    public static ReadCallback readCallback;

    /**
     * The page script is downloaded once per process.
     */
    public static boolean jsDownloaded;
}
