/*
 * Logs, at debug level, the stage where a throwable occurred and its message; a null message
 * prints as "null".
 */
package com.zalsafen.ex;

import android.util.Log;

public class ExCollector {

    private static final String TAG = "zalsafen.ex";

    public static void reportError(Throwable throwable, ExNode node) {
        Log.d(TAG, "error at " + node + ": " + throwable.getMessage());
    }
}
