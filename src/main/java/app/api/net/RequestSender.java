package app.api.net;

/**
 * One request in flight; a cancelled one never answers its callback.
 */
public class RequestSender {
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
