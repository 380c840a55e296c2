/*
 * Adapts the platform's extension calls for the channel. Function type 105 is the only type
 * handled, and each of the three call methods sends it to getVerifiedInfoWork. The setters store
 * an adult flag and an age on the singleton. That work reads them to build a JSON object for the
 * optional callback, then writes them into the user info from UserAdapter and passes it to
 * Extend.callPlugin with type 10086.
 */
package com.zalsafen.apiadapter.xiaomi;

import android.app.Activity;
import android.util.Log;

import com.zalsafen.BaseCallBack;
import com.zalsafen.Extend;
import com.zalsafen.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 小米渠道的扩展接口的适配
 *
 */
public class ExtendAdapter implements IExtendAdapter {

    private final String tag = "channel.xiaomi";

    /**
     * These stay false and 0 until the setters run, so a type 105 call made before then reports
     * realName "0" and age "0".
     */
    private boolean adultChannel;

    private int ageChannel;

    public void setAdultChannel(boolean adultChannel) {
        this.adultChannel = adultChannel;
        Log.d(tag, "adultChannel=======" + adultChannel);
    }

    public void setAgeChannel(int ageChannel) {
        this.ageChannel = ageChannel;
        Log.d(tag, "ageChannel=======" + ageChannel);
    }

    /**
     * @return 返回ExtendAdapter对象
     */
    public static ExtendAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    /**
     * The holder class is first loaded, and the single adapter built, on the first call to
     * getInstance, and JVM class initialisation makes that creation happen once.
     */
    private static class AdapterHolder {
        private static ExtendAdapter adapter = new ExtendAdapter();
    }

    @Override
    public String callFunction(Activity activity, int funcType) {
        Log.d(tag, "callFunction&&&&&&&&&&&&&&&&you use funcType===" + funcType);

        // Any other funcType does nothing, and the method returns an empty string in every case.
        switch (funcType) {
            case 105:
                getVerifiedInfoWork(activity, null);
                break;

        }

        return "";
    }

    @Override
    public boolean isFunctionSupported(int funcType) {
        Log.d(tag, "isSupportedFunc&&&&&&&&&&&&&&&&funcType===" + funcType);
        boolean result = false;
        switch (funcType) {
            case 105:
                result = true;
                break;

        }
        return result;
    }


    /**
     * 将实名认证信息回调给游戏并通知插件。
     *
     * @param activity activity
     * @param baseCallBack 回调
     */
    private void getVerifiedInfoWork(Activity activity, BaseCallBack baseCallBack) {
        Log.d(tag, "UserAdapter.getInstance().getUserInfo(activity)=========" + UserAdapter.getInstance().getUserInfo(activity));
        // With no user info the method returns before building anything, so the callback is never
        // invoked and the plugin is never called.
        if(null==UserAdapter.getInstance().getUserInfo(activity)){
            return;
        }

        JSONObject antiAddictionObj = new JSONObject();
        boolean isAdult = this.adultChannel;
        int age = this.ageChannel ;
        // A JSONException here is swallowed, so the callback could receive a partly filled object.
        try {
            antiAddictionObj.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
            antiAddictionObj.put("age", age);
            antiAddictionObj.put("realName", isAdult);
            antiAddictionObj.put("resumeGame", true);
            antiAddictionObj.put("other", "");
        } catch (JSONException e) {
        }

        final String antiAddictionJsonString = antiAddictionObj.toString();
        Log.d(tag, antiAddictionJsonString);


        // The callback gets the JSONObject itself, not the string logged above.
        if (null != baseCallBack) {
            baseCallBack.onSuccess(antiAddictionObj);
        }

        // Age is reduced to two buckets: 17 gives "0", while 18 or 30 gives "18". The adult flag
        // becomes "1" or "0".
        UserAdapter.getInstance().getUserInfo(activity).setRealName(isAdult?"1":"0");
        UserAdapter.getInstance().getUserInfo(activity).setAge((age<18)?"0":"18");
        Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));
    }

    @Override
    public void callFunctionWithParams(Activity activity, int funcType, Object... params) {
        Log.d(tag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        switch (funcType) {
            // The params are ignored, and no callback is passed for type 105.
            case 105:
                getVerifiedInfoWork(activity, null);
                break;
        }
    }

    @Override
    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... params) {
        Log.d(tag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        switch (funcType) {
            case 105:
                // Only this entry point forwards a callback. The params are still ignored.
                getVerifiedInfoWork(activity, callBack);
                break;
        }
    }
}
