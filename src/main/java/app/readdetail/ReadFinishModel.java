/*
 * Model contract: reports a finished read for a task and stay page, answering through a callback.
 */
package app.readdetail;

import app.reader.sdk.module.readdetail.model.ReadFinishModelImpl;
import app.reader.sdk.mvp.base.BaseModel;

public interface ReadFinishModel extends BaseModel {
    void requestFinish(String taskId, int stayPage, ReadFinishModelImpl.ReadFinishCallback callback);
}
