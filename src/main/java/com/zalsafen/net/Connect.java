/*
 * Verifies a channel login with the SDK's login server. login starts a background thread that
 * POSTs the product code, uid, user name and channel token as a form to the configured login_url.
 * It then parses the JSON reply into the same UserInfo and reports onSuccess or onFailed to the
 * notifier on the Activity's UI thread. The UserInfo is changed in place: the channel's token
 * moves to channelToken, and token becomes the server's. AppConfig must define both login_url and
 * product_code.
 */
package com.zalsafen.net;

import android.app.Activity;
import android.util.Log;

import com.zalsafen.entity.UserInfo;
import com.zalsafen.notifier.LoginNotifier;
import com.zalsafen.utility.AppConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 向SDK的登录服务器校验渠道的登录信息
 */
public class Connect {

    private static final String TAG = "zalsafen.net";

    public static Connect getInstance() {
        return ConnectHolder.connect;
    }

    private static class ConnectHolder {
        private static Connect connect = new Connect();
    }

    /**
     * 异步把渠道的session发到login_url，在主线程回调结果
     */
    public void login(final Activity activity, final UserInfo userInfo, final LoginNotifier notifier) {
        // Network I/O cannot run on the UI thread, so each call starts its own thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    AppConfig config = AppConfig.getInstance();
                    // A null channel token is sent as an empty string and later stored in
                    // channelToken as that empty string.
                    String session = userInfo.getToken() == null ? "" : userInfo.getToken();
                    String body = "product_code=" + encode(config.getProductCode())
                            + "&uid=" + encode(userInfo.getUID())
                            + "&username=" + encode(userInfo.getUserName())
                            + "&token=" + encode(session);
                    // If login_url is absent, getConfigValue returns null and new URL throws,
                    // which leads to onFailed through the catch.
                    HttpURLConnection conn = (HttpURLConnection) new URL(config.getConfigValue("login_url")).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes("UTF-8"));
                    }
                    int code = conn.getResponseCode();
                    // Any status other than 200, including other 2xx codes, counts as failure, and
                    // the body is not read.
                    if (code != HttpURLConnection.HTTP_OK) {
                        failed(activity, notifier, "HTTP " + code);
                        return;
                    }
                    JSONObject answer = new JSONObject(read(conn.getInputStream()));
                    // This runs before the server's token overwrites the channel one. getString
                    // throws if "token" is absent, so the catch fires with channelToken already
                    // updated but no other fields changed.
                    userInfo.setChannelToken(session);
                    userInfo.setToken(answer.getString("token"));
                    // optString yields "" for missing keys, so absent realName, age or extra do
                    // not fail the login.
                    userInfo.setRealName(answer.optString("realName"));
                    userInfo.setAge(answer.optString("age"));
                    userInfo.setExtra(answer.optString("extra"));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifier.onSuccess(userInfo);
                        }
                    });
                } catch (Exception e) {
                    // Also catches JSON parse errors and I/O failures; a null message is reported
                    // as the text "null".
                    failed(activity, notifier, String.valueOf(e.getMessage()));
                }
            }
        }.start();
    }

    private void failed(Activity activity, final LoginNotifier notifier, final String detail) {
        Log.d(TAG, "login failed: " + detail);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fixed text goes in the message argument, and the failure detail goes in the
                // trace argument.
                notifier.onFailed("登录验证失败", detail);
            }
        });
    }

    private static String encode(String value) throws Exception {
        // Null becomes an empty value; otherwise form-encodes the value, for example "a b&c"
        // becomes "a+b%26c".
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }

    private static String read(InputStream in) throws Exception {
        // Try-with-resources closes the connection's input stream, even when reading fails.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[512];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
