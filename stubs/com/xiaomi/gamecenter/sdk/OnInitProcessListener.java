/* Stand-in for the Xiaomi game SDK (not served by any registry here): only the members this adapter calls. */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void onMiSplashEnd();

    void finishInitProcess(List<String> adapterList, int status);
}
