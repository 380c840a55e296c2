/*
 * Contract a channel implements so the host Activity can forward its lifecycle events, activity
 * results and new intents, plus the application's start-up initialization.
 */
package com.zalsafen.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 渠道activity生命周期的适配接口
 */
public interface IActivityAdapter {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Takes a Context instead of an Activity, so it can run before any Activity exists.
     */
    void onApplicationInit(Context context);

    void onStart(Activity activity);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);
}
