/*
 * Bundles a list of CarsLive entries with three mutable local user strings.
 */
package com.pridator.module.tanlu.model

class Sns(
    var sns: List<CarsLive>,
    var localUserId: String,
    var localNickName: String,
    var localHeadImgUrl: String
)
