/*
 * Receives the host's activity and application lifecycle callbacks for this channel. Every
 * callback only writes a debug log under one tag, except onApplicationInit, which also stores the
 * Context in a static field. getResId uses that stored Context to look up a resource ID by name
 * and type in the app's own package, so onApplicationInit must run before it.
 */
package com.zalsafen.apiadapter.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalsafen.apiadapter.IActivityAdapter;

/**
 * 小米渠道的activity适配
 *
 */
public class ActivityAdapter implements IActivityAdapter {

    private final String tag = "channel.xiaomi";

    /**
     * Static, so it is shared by every caller; it stays null until onApplicationInit runs, and
     * getResId dereferences it without a check.
     */
    private static Context mContext;

    public static ActivityAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    public static int getResId(String name, String defType) {
        return mContext.getResources().getIdentifier(name, defType, mContext.getPackageName());
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the single instance is
     * created lazily and only once.
     */
    private static class AdapterHolder {
        private static ActivityAdapter adapter = new ActivityAdapter();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(tag, "onActivityResult");
    }

    @Override
    public void onApplicationInit(Context context) {
        Log.d(tag, "onApplicationInit");
        mContext = context;
    }

    @Override
    public void onStart(Activity activity) {
        Log.d(tag, "onStart");
    }

    @Override
    public void onCreate(Activity activity) {
        Log.d(tag, "onCreate");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d(tag, "onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(tag, "onNewIntent");
    }

    @Override
    public void onPause(Activity activity) {
        Log.d(tag, "onPause");
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d(tag, "onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        Log.d(tag, "onResume");
    }

    @Override
    public void onStop(Activity activity) {
        Log.d(tag, "onStop");
    }

}
