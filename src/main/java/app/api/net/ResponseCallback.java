package app.api.net;

/**
 * Answered on the main thread.
 */
public interface ResponseCallback {
    /**
     * The server answered: resp is its RespBaseBean, data the answer's data as the requested class (or null).
     */
    void onResultWithData(Object resp, Object data);

    /**
     * The request failed; error is its message.
     */
    void onResult(Object error);
}
