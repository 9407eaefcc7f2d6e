package com.pridator.module.tanlu.model

fun NaviLatLngInfo.fromStart(): Start {
    return Start(FromPoiLatitude.toDouble(), FromPoiLongitude.toDouble())
}

fun NaviLatLngInfo.toEnd(): End {
    return End(ToPoiLatitude.toDouble(), ToPoiLongitude.toDouble())
}
