/*
 * Process-wide holder for the five callbacks a game registers: init, login, logout, pay and exit.
 * Each getter returns whatever was last set, or null until its setter runs. Setting again replaces
 * the earlier callback rather than adding another.
 */
package com.zalsafen;

import com.zalsafen.notifier.ExitNotifier;
import com.zalsafen.notifier.InitNotifier;
import com.zalsafen.notifier.LoginNotifier;
import com.zalsafen.notifier.LogoutNotifier;
import com.zalsafen.notifier.PayNotifier;

/**
 * 保存游戏设置的各个回调
 */
public class Platform {

    /**
     * All five fields start null and are read and written with no synchronization.
     */
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static Platform getInstance() {
        return PlatformHolder.platform;
    }

    /**
     * The instance is created lazily the first time getInstance loads this holder class.
     */
    private static class PlatformHolder {
        private static Platform platform = new Platform();
    }

    /**
     * Returns null if no init callback was registered, so callers must check before invoking it;
     * the same holds for every getter here.
     */
    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    public void setInitNotifier(InitNotifier initNotifier) {
        this.initNotifier = initNotifier;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public void setLoginNotifier(LoginNotifier loginNotifier) {
        this.loginNotifier = loginNotifier;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public void setLogoutNotifier(LogoutNotifier logoutNotifier) {
        this.logoutNotifier = logoutNotifier;
    }

    public PayNotifier getPayNotifier() {
        return payNotifier;
    }

    public void setPayNotifier(PayNotifier payNotifier) {
        this.payNotifier = payNotifier;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }

    public void setExitNotifier(ExitNotifier exitNotifier) {
        this.exitNotifier = exitNotifier;
    }
}
