/*
 * Receives the outcome of a request that yields an InformationAndLiveCarResult: either the result,
 * or a failure message and code.
 */
package com.pridator.module.tanlu.callback;

import com.pridator.module.tanlu.model.InformationAndLiveCarResult;

public interface AlongTheWayCallback {
    void onSuccess(InformationAndLiveCarResult result);

    void onFail(String message,int code);
}
