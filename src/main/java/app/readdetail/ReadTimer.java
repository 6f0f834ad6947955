/*
 * Fallback countdown for page readiness, restarted on each page start by ReadWebViewClient: ticks
 * are ignored, and on finish it marks the activity ready, injects the script and fades the title,
 * unless onPageFinished already did so.
 */
package app.readdetail;

import android.os.CountDownTimer;

import com.garvetix.read.module.main.ReadDetailActivity;

public class ReadTimer extends CountDownTimer {
    public final ReadDetailActivity activity;

    public ReadTimer(ReadDetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (!ReadDetailActivity.isReady(activity)) {
            ReadDetailActivity.setReady(activity, true);
            ReadDetailActivity.invokeInjectJs(activity);
            ReadDetailActivity.invokeTitleFade(activity);
        }
    }
}
