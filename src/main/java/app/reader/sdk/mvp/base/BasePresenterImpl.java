/*
 * Keeps the attached view and builds a new model on each attach.
 */
package app.reader.sdk.mvp.base;

public abstract class BasePresenterImpl<V extends BaseView, M extends BaseModel> implements BasePresenter<V> {

    public V view;

    public M model;

    public abstract M createModel();

    @Override
    public void attachView(V view) {
        this.view = view;
        // createModel runs on every attach, so attaching again replaces the model.
        this.model = createModel();
    }

    @Override
    public void detachView() {
        // Only the view is cleared; the model is kept.
        view = null;
    }
}
