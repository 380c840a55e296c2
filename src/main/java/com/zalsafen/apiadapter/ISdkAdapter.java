/*
 * Declares start-up, update check, exit and version reporting that each channel SDK adapter
 * supplies.
 */
package com.zalsafen.apiadapter;

import android.app.Activity;

/**
 * 渠道SDK的适配接口
 */
public interface ISdkAdapter {
    void init(Activity activity);

    void checkUpdate(Activity activity);

    void exit(Activity activity);

    boolean isShowExitDialog();

    String getChannelSdkVersion();

    String getSdkSubVersion();
}
