/*
 * Channel hook for extra functions chosen by an integer type: check support, call for a string
 * result, or call with parameters and a JSON callback.
 */
package com.zalsafen.apiadapter;

import android.app.Activity;

import com.zalsafen.BaseCallBack;

/**
 * 渠道扩展接口的适配接口
 */
public interface IExtendAdapter {
    String callFunction(Activity activity, int funcType);

    boolean isFunctionSupported(int funcType);

    void callFunctionWithParams(Activity activity, int funcType, Object... params);

    void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... params);
}
