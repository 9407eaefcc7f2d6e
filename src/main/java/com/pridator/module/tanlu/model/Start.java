/*
 * Origin latitude/longitude pair, made by NaviLatLngInfo.fromStart and paired with an End in
 * NaviLatLng; both fields are boxed Double, so either may be null.
 */
package com.pridator.module.tanlu.model;

public class Start {

    /**
     * lat : 39.93603390608953
     * lon : 116.39821997680338
     */

    public Double lat;
    public Double lon;

    public Start (Double lat, Double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
