/*
 * Connects a ReadFinishView to a ReadFinishModelImpl: finishRead passes the task id and stay page
 * to the model, then shows the returned data on the view or toasts the error message.
 */
package app.readdetail;

import app.reader.sdk.module.readdetail.model.ReadFinishModelImpl;
import app.reader.sdk.mvp.base.BasePresenterImpl;
import app.reader.sdk.util.ToastUtils;

import com.garvetix.read.bean.ReadFinishBean;

public class ReadFinishPresenterImpl extends BasePresenterImpl<ReadFinishView, ReadFinishModel> implements ReadFinishPresenter {
    @Override
    public ReadFinishModel createModel() {
        return new ReadFinishModelImpl();
    }

    @Override
    public void reset() {
        view.showState(0);
    }

    @Override
    public void finishRead(String taskId, int stayPage) {
        // stayPage is forwarded untouched; ReadHandler passes 0 when the stay page is 1 and passes
        // 1 when it is 2.
        model.requestFinish(taskId, stayPage, new ReadFinishModelImpl.ReadFinishCallback() {
            @Override
            public void onFinish(ReadFinishBean data) {
                view.showFinish(data);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
