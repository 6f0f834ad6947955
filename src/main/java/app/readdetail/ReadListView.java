/*
 * View contract fed by the read-list presenter: script load outcome, configuration and read-list
 * data.
 */
package app.readdetail;

import app.reader.sdk.mvp.base.BaseView;

import com.garvetix.read.bean.ReadListBeanConf;
import com.garvetix.read.bean.ReadListDataBean;

public interface ReadListView extends BaseView {
    void showLoadResult(boolean success);

    void showConf(ReadListBeanConf conf);

    void showData(ReadListDataBean data);
}
