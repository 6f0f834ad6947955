/*
 * Turns a reward-claim response into a message for an AwardListener: code 0 reports success, any
 * other code a failure note with the response's msg appended, and a transport error a plain
 * failure message.
 */
package app.reward;

import app.api.net.ResponseCallback;

import com.garvetix.read.bean.RespBaseBean;

public final class AwardCallback implements ResponseCallback {

    public final AwardListener listener;

    public AwardCallback(AwardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResultWithData(Object resp, Object data) {
        RespBaseBean bean = (RespBaseBean) resp;
        if (bean.code == 0) {
            listener.onMessage("奖励领取成功");
        } else {
            listener.onMessage("奖励领取异常 " + bean.msg);
        }
    }

    @Override
    public void onResult(Object error) {
        listener.onMessage("奖励领取失败 ");
    }
}
