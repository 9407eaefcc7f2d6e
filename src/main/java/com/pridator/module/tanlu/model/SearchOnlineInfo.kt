/*
 * Immutable search result fields, with a nested Center giving its location.
 */
package com.pridator.module.tanlu.model

data class SearchOnlineInfo(
    val address: String,
    val cityId: String,
    val size: Int,
    val center: Center,
    val adcode: String,
)
