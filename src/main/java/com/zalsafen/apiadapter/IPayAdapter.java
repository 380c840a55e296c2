/*
 * Channel payment contract: pay takes both the game's and the SDK's order IDs with order and role
 * data, while charge takes neither ID.
 */
package com.zalsafen.apiadapter;

import android.app.Activity;

import com.zalsafen.entity.GameRoleInfo;
import com.zalsafen.entity.OrderInfo;

/**
 * 渠道支付的适配接口
 */
public interface IPayAdapter {
    void pay(Activity activity, String cpOrderID, String sdkOrderId, OrderInfo orderInfo, GameRoleInfo roleInfo);

    String getPayParams();

    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo);
}
