/*
 * Receives a PathLineResult on success, or a failure message and code.
 */
package com.pridator.module.tanlu.callback;

import com.pridator.module.tanlu.model.PathLineResult;

public interface RoadLineCallback {
    void onSuccess(PathLineResult result);

    void onFail(String message,int code);
}
