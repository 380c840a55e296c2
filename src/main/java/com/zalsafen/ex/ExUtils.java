/*
 * Writes a throwable's full stack trace to the debug log under the shared tag.
 */
package com.zalsafen.ex;

import android.util.Log;

public class ExUtils {

    private static final String TAG = "zalsafen.ex";

    public static void printThrowableInfo(Throwable throwable) {
        Log.d(TAG, Log.getStackTraceString(throwable));
    }
}
