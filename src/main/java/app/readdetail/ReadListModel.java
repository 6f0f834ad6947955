/*
 * Model contract for three requests (the read list, a script from a URL, configuration), all
 * answering through one ReadListCallback type.
 */
package app.readdetail;

import app.reader.sdk.module.readdetail.model.ReadListModelImpl;
import app.reader.sdk.mvp.base.BaseModel;

public interface ReadListModel extends BaseModel {
    void requestReadList(ReadListModelImpl.ReadListCallback callback);

    void requestJs(String jsUrl, ReadListModelImpl.ReadListCallback callback);

    void requestConf(ReadListModelImpl.ReadListCallback callback);
}
