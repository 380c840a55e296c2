/*
 * Singleton entry point for plugin calls; with no plugin to dispatch to, it only writes the
 * function type and parameters to the debug log.
 */
package com.zalsafen;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

/**
 * 把调用交给SDK的插件；本工程不带插件，只记录功能类型和参数
 */
public class Extend {

    private final String tag = "zalsafen.extend";

    public static Extend getInstance() {
        return ExtendHolder.extend;
    }

    /**
     * The JVM builds the single instance once, when getInstance first touches this holder.
     */
    private static class ExtendHolder {
        private static Extend extend = new Extend();
    }

    public void callPlugin(Activity activity, int funcType, Object... params) {
        Log.d(tag, "callPlugin funcType===" + funcType + " params===" + Arrays.toString(params));
    }
}
