/*
 * What a presenter offers its view: attach, detach and reset.
 */
package app.reader.sdk.mvp.base;

public interface BasePresenter<V extends BaseView> {
    void attachView(V view);

    void detachView();

    void reset();
}
