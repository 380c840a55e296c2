/*
 * Exit callback the game sets on Platform; tests expect it only after the player confirms.
 */
package com.zalsafen.notifier;

public interface ExitNotifier {
    void onSuccess();
}
