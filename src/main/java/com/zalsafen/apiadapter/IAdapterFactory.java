/*
 * Factory that supplies one channel's activity, pay, SDK, user and extension adapters.
 */
package com.zalsafen.apiadapter;

/**
 * 各个渠道总的工厂接口
 */
public interface IAdapterFactory {
    IActivityAdapter adtActivity();

    IPayAdapter adtPay();

    ISdkAdapter adtSdk();

    IUserAdapter adtUser();

    IExtendAdapter adtExtend();
}
