/*
 * Reads a whole file into memory as UTF-8 text.
 */
package app.util;

import android.content.Context;

import app.reader.sdk.util.AppLog2;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileUtils {
    /**
     * @return the file's text, or "" when it cannot be read
     */
    public static String readFile(Context context, String path) {
        // context is not used; path is read directly from the file system.
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A failure is logged at info level and turned into "", so callers cannot tell a
            // missing file from an empty one.
            AppLog2.info("read", "readFile failed: " + e.getMessage());
            return "";
        }
    }
}
