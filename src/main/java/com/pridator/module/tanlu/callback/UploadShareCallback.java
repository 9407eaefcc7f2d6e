/*
 * Receives the plain BaseData reply on success, or a failure message and code.
 */
package com.pridator.module.tanlu.callback;

import com.pridator.commons.data.BaseData;

public interface UploadShareCallback {
    void onSuccess(BaseData result);

    void onFail(String message, int code);
}
