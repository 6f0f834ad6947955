// Stand-in for the cocos2d-x engine's activity (a plain stand-in, not the engine): a plain game
// view filling the screen, and runOnGLThread without a GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout gameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = new FrameLayout(this);
        gameView.setBackgroundColor(Color.BLACK);
        setContentView(gameView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getGameView() {
        return gameView;
    }

    /** No GL thread here: the task runs on the main looper, later. */
    public void runOnGLThread(Runnable task) {
        handler.post(task);
    }
}
