// Part of the stand-in for the ad service (a plain stand-in, not the service): the plain "AD"
// view every ad shows, and a video's play-through.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class PlainAd {

    /** How long a video "plays". */
    static final long VIDEO_MS = 1000;

    /** A coloured "AD" view of width x height dp. */
    static TextView view(Context context, float width, float height) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(255, 204, 102));
        view.setMinWidth((int) (width * density));
        view.setMinHeight((int) (height * density));
        return view;
    }

    /** Shows the view over the activity for VIDEO_MS, then takes it off and runs end. */
    static void play(Activity activity, float width, float height, Runnable end) {
        View view = view(activity, width, height);
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            end.run();
        }, VIDEO_MS);
    }
}
