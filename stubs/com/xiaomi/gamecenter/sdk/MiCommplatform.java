/* Stand-in for the Xiaomi game SDK (not served by any registry here): only the members this adapter calls. */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;

/**
 * Sign-in and billing are not rebuilt: login answers with the account a caller set (-102 while none is set),
 * pay answers unpaid (-18003) unless a test's own call sets another code, exit answers 10001 (confirmed).
 */
public class MiCommplatform {
    private static final MiCommplatform instance = new MiCommplatform();
    private static MiAppInfo appInfo;

    private boolean userAgreed;
    private int loginCode = -102;
    private MiAccountInfo account;
    private int payCode = -18003;
    private MiBuyInfo buyInfo;
    private int exitCode = 10001;
    private RoleData roleData;

    public static void Init(Context context, MiAppInfo info, OnInitProcessListener listener) {
        appInfo = info;
        listener.onMiSplashEnd();
        listener.finishInitProcess(new ArrayList<String>(), 0);
    }

    public static MiAppInfo getAppInfo() { return appInfo; }

    public static MiCommplatform getInstance() { return instance; }

    public void onUserAgreed(Activity activity) { userAgreed = true; }

    public void setLoginResult(int code, MiAccountInfo account) {
        this.loginCode = code;
        this.account = account;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(loginCode, account);
    }

    public void setPayCode(int code) { payCode = code; }

    public MiBuyInfo getBuyInfo() { return buyInfo; }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        buyInfo = info;
        listener.finishPayProcess(payCode);
    }

    public void setExitCode(int code) { exitCode = code; }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitCode);
    }

    public RoleData getRoleData() { return roleData; }

    public void submitRoleData(Activity activity, RoleData data) { roleData = data; }
}
