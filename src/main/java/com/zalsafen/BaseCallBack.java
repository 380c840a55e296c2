/*
 * Callback contract that hands the caller one JSON object when an operation succeeds.
 */
package com.zalsafen;

import org.json.JSONObject;

public interface BaseCallBack {
    void onSuccess(JSONObject result);
}
