/*
 * Presenter contract that asks to finish a read for a task and stay page.
 */
package app.readdetail;

import app.reader.sdk.mvp.base.BasePresenter;

public interface ReadFinishPresenter extends BasePresenter<ReadFinishView> {
    void finishRead(String taskId, int stayPage);
}
