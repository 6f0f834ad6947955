package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.View;

import com.raytube.starwipe.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The game screen: the engine's activity, with WeChat registered and the script bridge set up. */
public class AppActivity extends Cocos2dxActivity {

    public static IWXAPI api;

    // The engine's game view; showInformation places the feed ad from its top.
    View drawView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawView = getGameView();

        String wxAppId = getString(R.string.wx_app_id);
        api = WXAPIFactory.createWXAPI(this, wxAppId, true);
        api.registerApp(wxAppId);

        Communication.getInstance(this);
    }
}
