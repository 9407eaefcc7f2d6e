package com.pridator.module.tanlu.model;

import com.pridator.commons.data.BaseData;

/**
 * Reports around a searched place.
 */
public class VoiceSearchResult extends BaseData {

    private Result result;

    public Result getResult() {
        return result;
    }
}
