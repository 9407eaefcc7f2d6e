package com.pridator.module.tanlu.model;

import com.pridator.commons.data.BaseData;

/**
 * Reports along the calculated route.
 */
public class NaviResult extends BaseData {

    private Result result;

    public Result getResult() {
        return result;
    }
}
