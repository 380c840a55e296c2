/*
 * Provides two stateless helpers that read the given Context: one finds the name of the process
 * running this code, and the other checks whether the current call stack passes through the
 * onCreate of the Application class declared for the package. Both write their steps to the log
 * under one tag, and the stack check only logs its result.
 */
package com.zalsafen.apiadapter.xiaomi;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class AppUtil {

    private static final String TAG = "channel.xiaomi";

    /**
     * 获取进程名称
     */
    public static String getCurrentProcessName(Context context) {

        // The empty default is what the caller gets if the activity manager or its process list is
        // null, or if no entry has this pid.
        String currentProcName = "";
        int pid = android.os.Process.myPid();
        Log.d(TAG, "android.os.Process.myPid()========" + pid);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
            if (processInfoList != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                    Log.d(TAG, "processInfo.pid========" + processInfo.pid);
                    Log.d(TAG, "processInfo.processName========" + processInfo.processName);
                    // Processes are matched by pid alone, and the loop stops at the first match,
                    // so a later entry with the same pid is never read.
                    if (processInfo.pid == pid) {
                        currentProcName = processInfo.processName;
                        break;
                    }
                }
            }
        }

        return currentProcName;
    }

    /**
     * 查看栈区域的onCreate调用的类名是否为指定类名
     *
     * @param context context
     */
    public static void checkStackTrace(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String clsName = "";
        try {
            // With flags 0 only the basic package info is fetched. If the package is not found,
            // the exception is ignored and clsName stays empty, so the method returns at the
            // isEmpty check below.
            ApplicationInfo appInfo = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo;
            clsName = appInfo.className;
        } catch (PackageManager.NameNotFoundException e) {
        }
        Log.d(TAG,"str========" + clsName);
        // className is null when the manifest names no Application subclass, and TextUtils.isEmpty
        // treats null as empty, so the stack is not scanned in that case.
        if (TextUtils.isEmpty(clsName)) {
            return;
        }
        boolean calledFromOnCreate = false;
        // The trace starts with the innermost frames, such as getStackTrace and this method, and
        // the loop walks outward toward the thread's entry point.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements != null && stackTraceElements.length > 0) {
            for (int i = 0; i < stackTraceElements.length; i++) {
                StackTraceElement stackTraceElement = stackTraceElements[i];
                Log.d(TAG, "stackTraceElement.getClassName():" + stackTraceElement.getClassName() + "&&&" + "stackTraceElement.getMethodName():" + stackTraceElement.getMethodName());

                // The class name and the method name must both match exactly. With clsName
                // "a.b.App", a frame a.b.App.onCreate sets the flag, but a.b.App.attachBaseContext
                // or a.b.AppBase.onCreate does not.
                if (TextUtils.equals(clsName, stackTraceElement.getClassName())
                        && TextUtils.equals("onCreate", stackTraceElement.getMethodName())) {
                    calledFromOnCreate = true;
                    break;
                }
            }

            Log.d(TAG,"bool========" + calledFromOnCreate);
        }

    }
}
