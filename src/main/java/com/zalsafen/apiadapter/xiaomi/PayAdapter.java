/*
 * Bridges the framework's pay request to the channel's miUniPay call and routes the outcome to the
 * platform-wide pay notifier. pay validates the order, builds a MiBuyInfo with the order id, an
 * integer amount and a Bundle of role details, then starts payment. The listener maps result codes
 * to onSuccess, onFailed or onCancel. Every notifier call is skipped when Platform has no notifier
 * registered. getPayParams and charge carry no channel logic.
 */
package com.zalsafen.apiadapter.xiaomi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalsafen.Platform;
import com.zalsafen.apiadapter.IPayAdapter;
import com.zalsafen.entity.GameRoleInfo;
import com.zalsafen.entity.OrderInfo;
import com.zalsafen.ex.ExCollector;
import com.zalsafen.ex.ExNode;
import com.zalsafen.ex.ExUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * 小米渠道支付的适配
 *
 */
public class PayAdapter implements IPayAdapter {

    private final String tag = "channel.xiaomi";



    public static PayAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    public PayAdapter() {}

    private static class AdapterHolder {
        private static PayAdapter adapter = new PayAdapter();
    }

    @Override
    public void pay(final Activity activity, String cpOrderID, String sdkOrderId, final OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.d(tag, "pay");
        // Without an order there is nothing to pay, so the failure carries an empty order id; if
        // no notifier is set, it falls back to an error log.
        if (null == orderInfo) {
            if (Platform.getInstance().getPayNotifier() != null) {
                Platform.getInstance().getPayNotifier().onFailed("", "支付失败", "没有订单号");
            } else {
                Log.e(tag, "支付失败,没有订单号");
            }

            return;
        }
        try {

            MiBuyInfo miBuyInfo = new MiBuyInfo();
            // An empty or null cpOrderID argument falls back to the order's own id; for example,
            // "" with an order id of "A1" sends "A1".
            miBuyInfo.setCpOrderId(TextUtils.isEmpty(cpOrderID) ? orderInfo.getCpOrderID() : cpOrderID);
            miBuyInfo.setCpUserInfo("");
            // The cast drops any fractional part of the amount, so 6.99 becomes 6.
            miBuyInfo.setAmount((int) orderInfo.getAmount());
            Bundle mBundle = new Bundle();
            // A null roleInfo throws here and is handled by the catch block below, which reports a
            // failed payment.
            mBundle.putString("balance", roleInfo.getGameBalance());// 游戏币余额
            mBundle.putString("vip", roleInfo.getVipLevel());// vip等级
            mBundle.putString("lv", roleInfo.getGameRoleLevel());// 角色等级
            // An empty party name is replaced by the fixed text defaultPartyName, so this key
            // always holds a non-empty value.
            mBundle.putString("partyName", TextUtils.isEmpty(roleInfo.getPartyName()) ? "defaultPartyName" : roleInfo.getPartyName()); // 帮派、公会、部落等
            mBundle.putString("roleName", roleInfo.getGameRoleName());// 角色名
            mBundle.putString("roleId", roleInfo.getGameRoleID());// 角色id
            mBundle.putString("serverName", roleInfo.getServerName());
            miBuyInfo.setExtraInfo(mBundle);//设置用户信息


            Log.d(tag, "pay gameBalcance = " + roleInfo.getGameBalance());
            Log.d(tag, "pay vipLevel = " + roleInfo.getVipLevel());
            Log.d(tag, "pay roleLevel = " + roleInfo.getGameRoleLevel());
            Log.d(tag, "pay partyName = " + roleInfo.getPartyName());
            Log.d(tag, "pay roleName = " + roleInfo.getGameRoleName());
            Log.d(tag, "pay roleId = " + roleInfo.getGameRoleID());
            Log.d(tag, "pay serverName = " + roleInfo.getServerName());


            // finishPayProcess receives the channel's result code. Each branch logs it and
            // forwards it to the notifier if one is registered.
            MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {
                @Override
                public void finishPayProcess(int code) {
                    switch (code) {
                        case 0:
                            Log.d(tag, "pay success");
                            if (Platform.getInstance().getPayNotifier() != null) {
                                // Success passes both the caller's cpOrderID, which may be empty,
                                // and the order's own id, plus the order's extra params.
                                Platform.getInstance().getPayNotifier().onSuccess(cpOrderID, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
                            }
                            break;
                        case -18003: //支付失败
                            Log.d(tag, "pay failed");
                            if (Platform.getInstance().getPayNotifier() != null) {
                                Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "", "");
                            }
                            break;
                        case -18004://用户取消支付
                            Log.d(tag, "pay cancel");
                            if (Platform.getInstance().getPayNotifier() != null) {
                                Platform.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
                            }
                            break;

                        case -18006://支付过程中出现错误
                            Log.d(tag, "pay error, failed");

                            if (Platform.getInstance().getPayNotifier() != null) {
                                Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "支付失败", "支付失败");
                            }
                            break;
                        // Any code other than 0, -18003, -18004 and -18006 is reported as a
                        // failure with an unknown reason.
                        default:
                            Log.d(tag, "pay failed, unkonw error");
                            if (Platform.getInstance().getPayNotifier() != null) {
                                Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "支付失败", "未知");
                            }
                            break;

                    }

                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building the request or starting miUniPay are logged and
            // reported under the PAY node. They are then surfaced as a failure with the exception
            // message.
            Log.e(tag, "pay Exception");
            ExUtils.printThrowableInfo(e);
            ExCollector.reportError(e, ExNode.PAY);
            if (Platform.getInstance().getPayNotifier() != null) {
                Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), e.getMessage(), e.getStackTrace().toString());
            }
        }
    }

    @Override
    public String getPayParams() {
        // No channel-specific pay parameters are provided, so callers receive null.
        return null;
    }

    @Override
    public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {

    }
}
