/*
 * Drives a ReadListView from a ReadListModelImpl: each load method sends one model request,
 * forwards to the view only the callback branch it needs and toasts any error message. Callback
 * branches a request does not use are left empty.
 */
package app.readdetail;

import app.reader.sdk.module.readdetail.model.ReadListModelImpl;
import app.reader.sdk.mvp.base.BasePresenterImpl;
import app.reader.sdk.util.ToastUtils;

import com.garvetix.read.bean.ReadListBeanConf;
import com.garvetix.read.bean.ReadListDataBean;

public class ReadListPresenterImpl extends BasePresenterImpl<ReadListView, ReadListModel> implements ReadListPresenter {
    @Override
    public ReadListModel createModel() {
        return new ReadListModelImpl();
    }

    @Override
    public void loadJs(String jsUrl) {
        // A script load counts as successful when the model answers through onConf, not onData;
        // the view then gets showLoadResult(true), or false after an error.
        model.requestJs(jsUrl, new ReadListModelImpl.ReadListCallback() {
            @Override
            public void onData(ReadListDataBean data) {

            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
                // The null check lets a late answer arrive after the view is gone; the other two
                // loads have no such check and expect the view to still be attached.
                if (view != null) {
                    view.showLoadResult(false);
                }
            }

            @Override
            public void onConf(ReadListBeanConf conf) {
                if (view != null) {
                    view.showLoadResult(true);
                }
            }
        });
    }

    @Override
    public void loadConf() {
        model.requestConf(new ReadListModelImpl.ReadListCallback() {
            @Override
            public void onData(ReadListDataBean data) {

            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onConf(ReadListBeanConf conf) {
                // Configuration reaches the view through showConf; the list load below uses onData
                // and showData instead.
                view.showConf(conf);
            }
        });
    }

    @Override
    public void loadData() {
        model.requestReadList(new ReadListModelImpl.ReadListCallback() {
            @Override
            public void onData(ReadListDataBean data) {
                view.showData(data);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onConf(ReadListBeanConf conf) {

            }
        });
    }

    @Override
    public void reset() {
        // reset returns the view to state 0 through showState.
        view.showState(0);
    }
}
