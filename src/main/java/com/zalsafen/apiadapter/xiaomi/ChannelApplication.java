/*
 * Application subclass that starts the channel SDK when the app process is created. onCreate
 * filters out secondary processes by comparing the process name with the package name.
 * handleChannelInit then builds a MiAppInfo from the channel_app_id and channel_app_key config
 * values and passes it to MiCommplatform.Init, whose listener callbacks only log.
 */
package com.zalsafen.apiadapter.xiaomi;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zalsafen.utility.AppConfig;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

/**
 *
 * 渠道extend的application
 *
 */
public class ChannelApplication extends Application {

    private final String tag = "channel.xiaomi";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(tag, "ChannelApplication=========onCreate()");
        // Application.onCreate runs once per process, so this check keeps SDK init to the process
        // whose name matches the package name, which is the main one by default.
        if (getApplicationInfo().packageName.equals(AppUtil.getCurrentProcessName(this))) {
            handleChannelInit(this);
        }

    }

    /**
     * 渠道进行初始化
     * @param context context
     */
    private void handleChannelInit(Context context) {
        AppUtil.checkStackTrace(this);

        Log.d(tag, "ChannelApplication=========handleChannelInit()");
        MiAppInfo miAppInfo = new MiAppInfo();
        miAppInfo.setAppId(AppConfig.getInstance().getConfigValue("channel_app_id"));
        miAppInfo.setAppKey(AppConfig.getInstance().getConfigValue("channel_app_key"));

        Log.d(tag, "MiCommplatform.Init=========start");
        MiCommplatform.Init(context, miAppInfo, new OnInitProcessListener() {

            @Override
            public void onMiSplashEnd() {
                Log.d(tag, "MiCommplatform.Init=========onMiSplashEnd()");
            }

            @Override
            public void finishInitProcess(List<String> adapterList, int status) {
                Log.d(tag, "MiCommplatform.Init=========finishInitProcess()");
            }
        });
        Log.d(tag, "MiCommplatform.Init=========end");

    }

}
