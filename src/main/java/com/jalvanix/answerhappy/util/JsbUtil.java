/*
 * Calls a script function in the game engine from Java. It builds a call string such as
 * Cls.fn(a,b) and evaluates it on the GL thread through the JS bridge. Parameters are inserted as
 * raw text, so string arguments must carry their own quotes.
 */
package com.jalvanix.answerhappy.util;

import com.jalvanix.answerhappy.AppActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JsbUtil {
    private static final String TAG = "answer";

    public static void invoke(String className, String funcName, String... params) {

        // AppActivity.INSTANCE must already exist, because the work is queued on its GL thread.
        AppActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringBuilder funcInfo = new StringBuilder();
                funcInfo.append(className).append(".").append(funcName).append("(");

                if (params != null) {
                    for (String param : params) {
                        funcInfo.append(param).append(",");
                    }
                }

                // Drops the trailing comma: params "1","2" give Cls.fn(1,2, and this step turns
                // that into Cls.fn(1,2 before the closing parenthesis is added.
                int index = funcInfo.lastIndexOf(",");
                if (index != -1) {
                    funcInfo.deleteCharAt(index);
                }

                funcInfo.append(")");

                LogUtil.log(TAG, "native JsbUtil: " + funcInfo.toString());
                Cocos2dxJavascriptJavaBridge.evalString(funcInfo.toString());
            }
        });

    }
}
