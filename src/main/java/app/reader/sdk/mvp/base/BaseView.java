package app.reader.sdk.mvp.base;

public interface BaseView {
    void onProgress(int progress);

    /**
     * 页面状态，presenter 的 reset 传 0
     */
    default void showState(int state) {
    }
}
