/*
 * View contract that receives the result of a finished read for display.
 */
package app.readdetail;

import app.reader.sdk.mvp.base.BaseView;

import com.garvetix.read.bean.ReadFinishBean;

public interface ReadFinishView extends BaseView {
    void showFinish(ReadFinishBean data);
}
