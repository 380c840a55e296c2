/*
 * Login result callback set on Platform; success carries the filled UserInfo.
 */
package com.zalsafen.notifier;

import com.zalsafen.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String message, String trace);

    void onCancel();
}
