// Stand-in for the cocos2d-x engine's Java-to-script bridge (a plain stand-in, not the engine):
// there is no script engine, so what it is handed is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String js) {
        Log.i("Cocos2dxJavascriptJavaBridge", js);
        return 0;
    }
}
