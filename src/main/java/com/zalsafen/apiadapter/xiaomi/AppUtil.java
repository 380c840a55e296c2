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
     * @param paramContext context
     */
    public static void checkStackTrace(Context paramContext) {
        PackageManager localPackageManager = paramContext.getPackageManager();
        String clsName = "";
        try {
            ApplicationInfo appInfo = localPackageManager.getPackageInfo(paramContext.getPackageName(), 0).applicationInfo;
            clsName = appInfo.className;
        } catch (PackageManager.NameNotFoundException e) {
        }
        Log.d(TAG,"str========" + clsName);
        if (TextUtils.isEmpty(clsName)) {
            return;
        }
        boolean bool = false;
        StackTraceElement[] arrayOfStackTraceElement = Thread.currentThread().getStackTrace();
        if ((arrayOfStackTraceElement != null) && (arrayOfStackTraceElement.length > 0)) {
            int j = arrayOfStackTraceElement.length;
            for (int i = 0; i < j; i++) {
                StackTraceElement localStackTraceElement = arrayOfStackTraceElement[i];
                Log.d(TAG, "stackTraceElement.getClassName():" + localStackTraceElement.getClassName() + "&&&" + "stackTraceElement.getMethodName():" + localStackTraceElement.getMethodName());

                if ((TextUtils.equals(clsName, localStackTraceElement.getClassName())
                        && (TextUtils.equals("onCreate", localStackTraceElement.getMethodName())))) {
                    bool = true;
                    break;
                }
            }

            Log.d(TAG,"bool========" + bool);
        }

    }
}
