/* Stand-in for the Xiaomi game SDK (not served by any registry here): only the members this adapter calls. */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
