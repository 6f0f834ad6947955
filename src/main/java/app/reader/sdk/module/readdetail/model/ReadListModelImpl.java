/*
 * Fetches the list progress, the task conf and the page script for the read list screen, all
 * through ApiRequests. Every reply goes through one ListResponse, which tells the three answers
 * apart by the type of their data. A conf reply is also stored in AppConfig, so its token is the
 * one later requests send.
 */
package app.reader.sdk.module.readdetail.model;

import app.api.ApiRequests;
import app.api.AppConfig;
import app.api.net.ResponseCallback;
import app.readdetail.ReadListModel;

import com.garvetix.read.bean.ReadListBeanConf;
import com.garvetix.read.bean.ReadListDataBean;
import com.garvetix.read.bean.ReqBaseBean;
import com.garvetix.read.bean.RespBaseBean;

import java.io.File;

import sdk.read.app.AppContext;

public class ReadListModelImpl implements ReadListModel {

    public interface ReadListCallback {
        void onData(ReadListDataBean data);

        void onError(String msg);

        void onConf(ReadListBeanConf conf);
    }

    @Override
    public void requestReadList(ReadListCallback callback) {
        // A bare ReqBaseBean is enough, since fill adds the identity fields.
        ApiRequests.post(ApiRequests.READ_LIST, new ReqBaseBean(), new ListResponse(callback), ReadListDataBean.class);
    }

    /**
     * Downloads the page script at jsUrl to where ReadDetailActivity injects it from; onConf(null) once saved.
     */
    @Override
    public void requestJs(String jsUrl, ReadListCallback callback) {
        // The path in the cache directory never changes, so each download overwrites the previous
        // script.
        File file = new File(AppContext.getContext().getCacheDir(), "down/readJs.js");
        // download answers with null data, so ListResponse sends it down the onConf branch with a
        // null conf, which leaves AppConfig unchanged.
        ApiRequests.download(jsUrl, file, new ListResponse(callback));
    }

    @Override
    public void requestConf(ReadListCallback callback) {
        ApiRequests.post(ApiRequests.CONF, new ReqBaseBean(), new ListResponse(callback), ReadListBeanConf.class);
    }

    /**
     * A non-zero code or a failed request goes to onError; a conf is kept in AppConfig.
     */
    static final class ListResponse implements ResponseCallback {
        final ReadListCallback callback;

        ListResponse(ReadListCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResultWithData(Object resp, Object data) {
            // For a download the bean is a new RespBaseBean with code 0, so it passes this check.
            RespBaseBean bean = (RespBaseBean) resp;
            if (bean.code != 0) {
                callback.onError(bean.msg);
            } else if (data instanceof ReadListDataBean) {
                callback.onData((ReadListDataBean) data);
            } else {
                if (data != null) {
                    // Only a non-null conf replaces the stored config, so a download, or a conf
                    // reply without data, keeps the old one.
                    AppConfig.setConfig((ReadListBeanConf) data);
                }
                callback.onConf((ReadListBeanConf) data);
            }
        }

        @Override
        public void onResult(Object error) {
            callback.onError((String) error);
        }
    }
}
