/*
 * Runs the whole game flow once against the Xiaomi adapter and prints each notifier line; other
 * tests also reuse its notifier wiring and looper wait. play verifies a uid with LoginServer and
 * sets Xiaomi's login answer before logging in, then waits for the init and login lines. After
 * that it submits a role, asks for function 105, pays, logs out and exits. The server is stopped
 * in finally, so its port is freed even when a step throws.
 */
package com.zalsafen.example;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.zalsafen.Platform;
import com.zalsafen.apiadapter.IAdapterFactory;
import com.zalsafen.apiadapter.xiaomi.AdapterFactory;
import com.zalsafen.entity.GameRoleInfo;
import com.zalsafen.entity.OrderInfo;
import com.zalsafen.entity.UserInfo;
import com.zalsafen.notifier.InitNotifier;
import com.zalsafen.notifier.LoginNotifier;
import com.zalsafen.notifier.PayNotifier;
import com.zalsafen.server.LoginServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The start: plays the game's part on Robolectric's Android host, through the channel adapter.
 * Run it with: mvn -B -q test -Dtest=ExampleGame -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginServer server = new LoginServer();
        // This uid matches the account set on the next line, so the login server answers realName
        // 1 and age 18 for it.
        server.verify("20261211", "1", "18");
        MiCommplatform.getInstance().setLoginResult(0, new MiAccountInfo(20261211L, "player", "mi-session"));
        final List<String> lines = new ArrayList<>();
        setNotifiers(line -> {
            System.out.println("game got: " + line);
            lines.add(line);
        });
        IAdapterFactory factory = new AdapterFactory();
        try {
            factory.adtSdk().init(activity);
            factory.adtUser().login(activity);
            // Two lines are awaited: init's, which ChannelAdapterTest shows arrives at once, and
            // login's, which needs the looper to run.
            waitFor(() -> lines.size() > 1);

            GameRoleInfo role = new GameRoleInfo();
            role.setServerID("1");
            role.setServerName("server one");
            role.setGameRoleID("r-1");
            role.setGameRoleName("hero");
            role.setGameRoleLevel("10");
            role.setPartyId("p-1");
            role.setPartyName("guild");
            role.setVipLevel("2");
            role.setGameBalance("100");
            factory.adtUser().setGameRoleInfo(activity, role, false);
            System.out.println("game: role submitted");

            // The answer goes only to this print, not to lines; since login is done, it carries
            // the uid and the real-name data.
            factory.adtExtend().callFunctionWithParamsCallBack(activity, 105,
                    result -> System.out.println("game got: real-name info " + result));

            OrderInfo order = new OrderInfo();
            order.setCpOrderID("order-1");
            order.setAmount(6);
            order.setExtrasParams("extra");
            // MiCommplatform's pay code stays at its default -18003 here, so this pay ends in
            // onFailed, like the first pay in ChannelAdapterTest.
            factory.adtPay().pay(activity, "order-1", "", order, role);

            factory.adtUser().logout(activity);
            factory.adtSdk().exit(activity);
        } finally {
            server.stop();
        }
    }

    /** Sets the five notifiers on Platform, each handing one line of what it got to out. */
    public static void setNotifiers(final Consumer<String> out) {
        Platform.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() {
                out.accept("init onSuccess");
            }

            public void onFailed(String message, String trace) {
                // A null trace prints as "null", and an empty one leaves a trailing space.
                out.accept("init onFailed " + message + " " + trace);
            }
        });
        Platform.getInstance().setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo user) {
                out.accept("login onSuccess uid=" + user.getUID() + " token=" + user.getToken()
                        + " channelToken=" + user.getChannelToken() + " realName=" + user.getRealName() + " age=" + user.getAge());
            }

            public void onFailed(String message, String trace) {
                out.accept("login onFailed " + message + " " + trace);
            }

            public void onCancel() {
                out.accept("login onCancel");
            }
        });
        Platform.getInstance().setLogoutNotifier(() -> out.accept("logout onSuccess"));
        Platform.getInstance().setPayNotifier(new PayNotifier() {
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                out.accept("pay onSuccess " + sdkOrderID + " " + cpOrderID + " " + extrasParams);
            }

            public void onFailed(String cpOrderID, String message, String trace) {
                out.accept("pay onFailed " + cpOrderID + " " + message + " " + trace);
            }

            public void onCancel(String cpOrderID) {
                out.accept("pay onCancel " + cpOrderID);
            }
        });
        Platform.getInstance().setExitNotifier(() -> out.accept("exit onSuccess"));
    }

    /** Runs the main looper until done, for the answers that a background thread hands to it. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Runs only the tasks already queued on the main looper; anything posted later waits
            // for the next round.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
