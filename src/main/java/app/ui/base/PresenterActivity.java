/*
 * Adds a typed presenter: the initPresenter hook, which BaseActivity runs last in onCreate,
 * creates one with createPresenter and attaches this activity as its view, and onDestroy detaches
 * it after the base cleanup.
 */
package app.ui.base;

import app.reader.sdk.mvp.base.BasePresenter;

public abstract class PresenterActivity<T extends BasePresenter> extends BaseActivity {

    public T presenter;


    public final void attachPresenter(T presenter) {
        this.presenter = presenter;

        this.presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.detachView();
    }

    public abstract T createPresenter();

    @Override
    public void initPresenter() {
        attachPresenter(createPresenter());

        super.initPresenter();
    }
}
