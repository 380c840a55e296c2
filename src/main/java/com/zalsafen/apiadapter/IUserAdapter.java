/*
 * Declares the account calls a channel adapter supplies: login, logout, reading the current user
 * and reporting the game role.
 */
package com.zalsafen.apiadapter;

import android.app.Activity;

import com.zalsafen.entity.GameRoleInfo;
import com.zalsafen.entity.UserInfo;

/**
 * 渠道用户的适配接口
 */
public interface IUserAdapter {
    void login(Activity context);

    void logout(Activity context);

    UserInfo getUserInfo(Activity context);

    void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isSave);
}
