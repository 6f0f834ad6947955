/*
 * Tells the server's finish endpoint that an article has been read and turns its reply into one of
 * two callbacks. Code 0 calls onFinish with the parsed ReadFinishBean. Any other code calls
 * onError with the server's msg, and a failed request calls onError with the error text.
 */
package app.reader.sdk.module.readdetail.model;

import app.api.ApiRequests;
import app.api.net.ResponseCallback;
import app.readdetail.ReadFinishModel;

import com.garvetix.read.bean.ReadFinishBean;
import com.garvetix.read.bean.RespBaseBean;
import com.garvetix.read.bean.model.ReadFinishC2S;

public class ReadFinishModelImpl implements ReadFinishModel {

    /**
     * Called on the main thread, because ApiRequests delivers every answer there.
     */
    public interface ReadFinishCallback {
        void onFinish(ReadFinishBean data);

        void onError(String msg);
    }

    @Override
    public void requestFinish(String taskId, int stayPage, ReadFinishCallback callback) {
        ReadFinishC2S bean = new ReadFinishC2S();
        bean.task_id = taskId;
        bean.stay_page = stayPage;
        ApiRequests.post(ApiRequests.FINISH, bean, new ResponseCallback() {
            @Override
            public void onResultWithData(Object resp, Object data) {
                RespBaseBean respBean = (RespBaseBean) resp;
                if (respBean.code == 0) {
                    // data can be null even with code 0, if the reply has no data member.
                    callback.onFinish((ReadFinishBean) data);
                } else {
                    callback.onError(respBean.msg);
                }
            }

            @Override
            public void onResult(Object error) {
                // error is always a String here, built from the exception message in ApiRequests.
                callback.onError((String) error);
            }
        }, ReadFinishBean.class);
    }
}
