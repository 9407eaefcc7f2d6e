package com.pridator.module.tanlu.model.global

import com.pridator.module.tanlu.model.Information

/**
 * 全局共享信息
 */
object GlobalSharedInformation {

    /**
     * 信息list
     */
    var informationList: ArrayList<Information>? = null
}
