package app.readdetail;

import com.google.gson.reflect.TypeToken;
import com.garvetix.read.module.main.ReadDetailActivity;

import java.util.List;

/**
 * Subclassing keeps List<String> visible to Gson at runtime.
 */
public class HotWordTypeToken extends TypeToken<List<String>> {
    public final ReadDetailActivity activity;

    public HotWordTypeToken(ReadDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
