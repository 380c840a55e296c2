/*
 * Connects the platform's SDK lifecycle to the channel. init makes no channel call and reports
 * success to the platform's init notifier. exit hands off to MiCommplatform.miAppExit and reports
 * to the exit notifier only when the result code is 10001. The other methods return fixed values.
 * An exception caught in init or exit is printed and reported to ExCollector under the matching
 * ExNode, and init also reports the failure to its notifier.
 */
package com.zalsafen.apiadapter.xiaomi;

import android.app.Activity;
import android.util.Log;

import com.zalsafen.Platform;
import com.zalsafen.apiadapter.ISdkAdapter;
import com.zalsafen.ex.ExCollector;
import com.zalsafen.ex.ExNode;
import com.zalsafen.ex.ExUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

/**
 *
 * 小米渠道SDK的适配
 *
 */
public class SdkAdapter implements ISdkAdapter {
    private final String tag = "channel.xiaomi";

    /**
     * The constructor is public, so other instances can be made, but getInstance always returns
     * the one holder instance.
     */
    public static SdkAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    public SdkAdapter() {
    }

    private static class AdapterHolder {
        private static SdkAdapter adapter = new SdkAdapter();
    }


    @Override
    public void init(Activity activity) {
        try {
            Log.d(tag, "init");
            Log.d(tag, "init success");
            // The notifier may not be registered, so it is checked before use on both the success
            // and the failure path.
            if (Platform.getInstance().getInitNotifier() != null) {
                Platform.getInstance().getInitNotifier().onSuccess();
            }
        } catch (Exception e) {
            Log.e(tag, "init Exception");
            ExUtils.printThrowableInfo(e);
            ExCollector.reportError(e, ExNode.INIT);
            if (Platform.getInstance().getInitNotifier() != null) {
                Platform.getInstance().getInitNotifier().onFailed(e.getMessage(), e.getStackTrace().toString());
            }
        }
    }

    @Override
    public void checkUpdate(Activity activity) {
    }

    @Override
    public void exit(final Activity activity) {
        Log.d(tag, "exit");
        try {
            MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
                @Override
                public void onExit(int code) {
                    // Any code other than 10001 produces no notification at all.
                    if (code == 10001) {
                        if (Platform.getInstance().getExitNotifier() != null) {
                            Platform.getInstance().getExitNotifier().onSuccess();
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e(tag, "exit Exception");
            ExUtils.printThrowableInfo(e);
            ExCollector.reportError(e, ExNode.EXIT);
        }
    }

    @Override
    public boolean isShowExitDialog() {
        return true;
    }

    @Override
    public String getChannelSdkVersion() {
        return "3.2.8.2_12871";
    }

    @Override
    public String getSdkSubVersion() {
        return "28";
    }

}
