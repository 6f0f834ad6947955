/*
 * Presenter contract for loading the script, configuration and read list.
 */
package app.readdetail;

import app.reader.sdk.mvp.base.BasePresenter;

public interface ReadListPresenter extends BasePresenter<ReadListView> {
    void loadJs(String jsUrl);

    void loadConf();

    void loadData();
}
