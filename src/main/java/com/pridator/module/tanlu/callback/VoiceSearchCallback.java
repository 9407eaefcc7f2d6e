/*
 * Receives a VoiceSearchResult on success, or a failure message and code.
 */
package com.pridator.module.tanlu.callback;

import com.pridator.module.tanlu.model.VoiceSearchResult;

public interface VoiceSearchCallback {

    void onSuccess(VoiceSearchResult result);

    void onFail(String message,int code);
}
