/*
 * Engine stand-in for Cocos2d-x (not the engine): there is no JS engine, so evalString only logs
 * the script that it was given.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, "evalString: " + script);
    }
}
