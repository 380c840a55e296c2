/*
 * Drives the Xiaomi AdapterFactory against the MiCommplatform singleton and a local LoginServer,
 * turning every notifier callback into a text line in events. Each test sets the answer codes,
 * calls one adapter, then compares the lines. setUp marks uid 1001 as a verified 18-year-old, logs
 * out so no user carries over, and only then routes the notifiers into events. tearDown stops the
 * server so the next test can bind the same port.
 */
package com.zalsafen.apiadapter.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.zalsafen.apiadapter.IAdapterFactory;
import com.zalsafen.entity.GameRoleInfo;
import com.zalsafen.entity.OrderInfo;
import com.zalsafen.entity.UserInfo;
import com.zalsafen.example.ExampleGame;
import com.zalsafen.server.LoginServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelAdapterTest {

    private final IAdapterFactory factory = new AdapterFactory();
    /**
     * This is the same singleton the adapter calls, so codes set here shape its answers; it
     * outlives each test, so changed codes are put back in finally blocks.
     */
    private final MiCommplatform mi = MiCommplatform.getInstance();
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private LoginServer server;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = new LoginServer();
        server.verify("1001", "1", "18");
        // The singleton keeps a user from an earlier test, so log out first; the notifiers are set
        // after this, so this logout adds no line to this test's events.
        factory.adtUser().logout(activity);
        ExampleGame.setNotifiers(events::add);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the login answer, starts login and runs the main looper until a line appears (500
     * rounds of about 10 ms), then removes that first line; gives null if none came.
     */
    private String login(int code, MiAccountInfo account) throws Exception {
        mi.setLoginResult(code, account);
        factory.adtUser().login(activity);
        ExampleGame.waitFor(() -> !events.isEmpty());
        return events.isEmpty() ? null : events.remove(0);
    }

    /**
     * Each field gets its own value, so roleReportReachesXiaomi can see which RoleData field it
     * lands in.
     */
    private static GameRoleInfo role() {
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleLevel("30");
        role.setGameRoleID("r-7");
        role.setGameRoleName("hero");
        role.setServerID("s-2");
        role.setServerName("server two");
        role.setPartyId("p-3");
        role.setPartyName("guild");
        return role;
    }

    /**
     * No adapter call is made here: the Xiaomi app info must already have been handed over when
     * Robolectric started the application.
     */
    @Test
    public void applicationStartHandsTheChannelSettingsToXiaomi() {
        MiAppInfo appInfo = MiCommplatform.getAppInfo();
        assertEquals("xiaomi_app_id", appInfo.getAppId());
        assertEquals("xiaomi_app_key", appInfo.getAppKey());
    }

    @Test
    public void initNotifiesSuccess() {
        factory.adtSdk().init(activity);
        assertEquals(Collections.singletonList("init onSuccess"), events);
    }

    @Test
    public void loginIsVerifiedByTheLoginServer() throws Exception {
        String event = login(0, new MiAccountInfo(1001L, "player", "mi-session"));
        UserInfo user = factory.adtUser().getUserInfo(activity);
        assertEquals("1001", user.getUID());
        assertEquals("mi-session", user.getChannelToken());
        // The game token is the fresh one LoginServer issues, not the Xiaomi session.
        assertNotEquals("mi-session", user.getToken());
        // realName 1 and age 18 are the values given to server.verify in setUp.
        assertEquals("login onSuccess uid=1001 token=" + user.getToken()
                + " channelToken=mi-session realName=1 age=18", event);
    }

    @Test
    public void loginCancelAndFailures() throws Exception {
        // Code -12 gives onCancel. The failure line ends in one space because its trace is empty,
        // not null.
        assertEquals("login onCancel", login(-12, null));
        String failed = "login onFailed 登录失败:MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL ";
        assertEquals(failed, login(-102, null));
        // the login server refuses an account without a session
        assertEquals(failed, login(0, new MiAccountInfo(1001L, "player", "")));
    }

    @Test
    public void logoutClearsTheUser() throws Exception {
        login(0, new MiAccountInfo(1001L, "player", "mi-session"));
        factory.adtUser().logout(activity);
        // Logout leaves null, not an empty UserInfo.
        assertNull(factory.adtUser().getUserInfo(activity));
        assertEquals(Collections.singletonList("logout onSuccess"), events);
    }

    @Test
    public void roleReportReachesXiaomi() {
        factory.adtUser().setGameRoleInfo(activity, role(), true);
        RoleData data = mi.getRoleData();
        // Level, role and server fields map one to one, while the party ID and name land in the
        // zone fields.
        assertEquals(Arrays.asList("30", "r-7", "hero", "s-2", "server two", "p-3", "guild"),
                Arrays.asList(data.getLevel(), data.getRoleId(), data.getRoleName(), data.getServerId(),
                        data.getServerName(), data.getZoneId(), data.getZoneName()));
    }

    @Test
    public void payAnswersByXiaomiCode() {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-1");
        order.setAmount(12.0);
        order.setExtrasParams("extra");
        try {
            // An empty cp order ID argument makes the adapter use the order's own ID, cp-1, as the
            // next assert shows.
            factory.adtPay().pay(activity, "", "sdk-1", order, role());
            MiBuyInfo buyInfo = mi.getBuyInfo();
            assertEquals("cp-1", buyInfo.getCpOrderId());
            // Amount 12.0 reaches Xiaomi as the int 12.
            assertEquals(12, buyInfo.getAmount());
            mi.setPayCode(0);
            // A non-empty cp order ID argument takes the place of the order's ID.
            factory.adtPay().pay(activity, "cp-given", "sdk-1", order, role());
            assertEquals("cp-given", mi.getBuyInfo().getCpOrderId());
            mi.setPayCode(-18004);
            factory.adtPay().pay(activity, "", "sdk-1", order, role());
        } finally {
            // Puts back the default unpaid code even if an assert failed, because the singleton
            // outlives this test.
            mi.setPayCode(-18003);
        }
        // With no order at all, the failure line has an empty cp order ID, hence the two spaces.
        factory.adtPay().pay(activity, "", "sdk-1", null, role());
        // Four pays give four lines in order: -18003 fails (the two trailing spaces are the empty
        // message and trace), 0 succeeds, -18004 cancels, and the null order fails.
        assertEquals(Arrays.asList("pay onFailed cp-1  ", "pay onSuccess cp-given cp-1 extra",
                "pay onCancel cp-1", "pay onFailed  支付失败 没有订单号"), events);
    }

    /**
     * The default code 10001 gives one onSuccess, and 10002 gives no line, so exactly one line is
     * expected.
     */
    @Test
    public void exitOnlyWhenThePlayerConfirms() {
        factory.adtSdk().exit(activity);
        mi.setExitCode(10002);
        try {
            factory.adtSdk().exit(activity);
        } finally {
            mi.setExitCode(10001);
        }
        assertEquals(Collections.singletonList("exit onSuccess"), events);
    }

    @Test
    public void realNameFunctionAnswersAfterLogin() throws Exception {
        // Function 105 is supported and 104 is not. Before login a 105 call gives no answer; after
        // login it answers with the uid and the server's real-name data.
        assertTrue(factory.adtExtend().isFunctionSupported(105));
        assertFalse(factory.adtExtend().isFunctionSupported(104));
        List<JSONObject> answers = new ArrayList<>();
        factory.adtExtend().callFunctionWithParamsCallBack(activity, 105, answers::add);
        assertTrue(answers.isEmpty());
        login(0, new MiAccountInfo(1001L, "player", "mi-session"));
        factory.adtExtend().callFunctionWithParamsCallBack(activity, 105, answers::add);
        JSONObject answer = answers.get(0);
        assertEquals("1001", answer.getString("uid"));
        // The JSON answer reads back as 18 and true, while UserInfo keeps the strings "18" and
        // "1".
        assertEquals(18, answer.getInt("age"));
        assertTrue(answer.getBoolean("realName"));
        UserInfo user = factory.adtUser().getUserInfo(activity);
        assertEquals("1", user.getRealName());
        assertEquals("18", user.getAge());
    }

    @Test
    public void resourcesAreFoundByName() {
        // The assert needs only a non-zero ID for the named style once onApplicationInit has run.
        factory.adtActivity().onApplicationInit(RuntimeEnvironment.getApplication());
        assertNotEquals(0, ActivityAdapter.getResId("qk_game_style_loading", "style"));
    }
}
