/*
 * Receives a NaviResult on success, or a failure message and code.
 */
package com.pridator.module.tanlu.callback;

import com.pridator.module.tanlu.model.NaviResult;

public interface NaviCallback {
    void onSuccess(NaviResult result);
    void onFail(String message, int code);
}
