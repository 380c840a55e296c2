/*
 * Hands out this channel's adapters to the shared framework through IAdapterFactory. Every method
 * returns the one shared instance from that adapter class's getInstance, so repeated calls yield
 * the same object and any state it holds.
 */
package com.zalsafen.apiadapter.xiaomi;

import com.zalsafen.apiadapter.IActivityAdapter;
import com.zalsafen.apiadapter.IAdapterFactory;
import com.zalsafen.apiadapter.IExtendAdapter;
import com.zalsafen.apiadapter.IPayAdapter;
import com.zalsafen.apiadapter.ISdkAdapter;
import com.zalsafen.apiadapter.IUserAdapter;

/**
 * 各个渠道总的工厂接口实现
 */
public class AdapterFactory implements IAdapterFactory {
    @Override
    public IActivityAdapter adtActivity() {
        return ActivityAdapter.getInstance();
    }

    @Override
    public IPayAdapter adtPay() {
        return PayAdapter.getInstance();
    }

    @Override
    public ISdkAdapter adtSdk() {
        return SdkAdapter.getInstance();
    }

    @Override
    public IUserAdapter adtUser() {
        return UserAdapter.getInstance();
    }

    @Override
    public IExtendAdapter adtExtend() {
        return ExtendAdapter.getInstance();
    }
}
