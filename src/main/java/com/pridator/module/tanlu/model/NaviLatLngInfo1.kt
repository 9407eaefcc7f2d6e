package com.pridator.module.tanlu.model

import java.io.Serializable

/**
 * Serializable: renaming these fields breaks reading previously serialized instances.
 */
class NaviLatLngInfo1: Serializable{
    var FromPoiLatitude:String=""
    var FromPoiLongitude:String=""
    var ToPoiLatitude:String=""
    var ToPoiLongitude:String=""
}
