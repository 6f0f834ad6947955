package app;

/** Keeps the callback the game bridge hands over. */
public class DialogManager {

    private static Callback callback;

    public static void setCallback(Callback cb) {
        callback = cb;
    }

    /** Nothing is called on it yet. */
    public interface Callback {
    }
}
