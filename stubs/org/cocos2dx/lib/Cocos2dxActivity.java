/*
 * Engine stand-in for Cocos2d-x (not the engine): an Activity whose content is a plain FrameLayout
 * in place of the game's GL view. There is no GL thread, so runOnGLThread runs on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout gameView = new FrameLayout(this);
        gameView.setBackgroundColor(Color.DKGRAY);
        setContentView(gameView);
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
