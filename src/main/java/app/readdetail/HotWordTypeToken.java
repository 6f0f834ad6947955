/*
 * Captures the generic type List<String> so Gson can deserialize into a string list.
 */
package app.readdetail;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HotWordTypeToken extends TypeToken<List<String>> {
}
