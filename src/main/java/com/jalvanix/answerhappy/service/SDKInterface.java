/*
 * Contract for an SDK wrapper that receives the host activity's callbacks: lifecycle, back press,
 * configuration, state saving, new intents and activity results. setGLSurfaceView hands it the
 * game's GL view, and init gives it a context.
 */
package com.jalvanix.answerhappy.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

public interface SDKInterface {

    void setGLSurfaceView(GLSurfaceView cocos2dxGLSurfaceView);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onNewIntent(Intent intent);

    void onRestart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void init(Context activity);
}
