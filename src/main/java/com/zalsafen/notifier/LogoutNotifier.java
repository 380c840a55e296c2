/*
 * Logout callback set on Platform; it carries no data.
 */
package com.zalsafen.notifier;

public interface LogoutNotifier {
    void onSuccess();
}
