package com.jalvanix.answerhappy;

import android.os.Bundle;

import com.jalvanix.answerhappy.chuanshanjia.TTAdManagerHolder;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity that hosts the game. JsbUtil, WeChatManager and TTAdManagerHolder reach it
 * through INSTANCE.
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity INSTANCE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        INSTANCE = this;
        // Lays the ad overlay over the game's view, so INSTANCE must be set first.
        TTAdManagerHolder.init(this);
    }
}
