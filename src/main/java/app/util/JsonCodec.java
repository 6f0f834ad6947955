/*
 * One Gson shared by the request and reply code across threads, which Gson supports.
 */
package app.util;

import com.google.gson.Gson;

public class JsonCodec {
    private static final JsonCodec INSTANCE = new JsonCodec();

    public final Gson gson = new Gson();

    public static JsonCodec getInstance() {
        return INSTANCE;
    }

    public String toJson(Object o) {
        return gson.toJson(o);
    }
}
