/*
 * Serializable holder for a route's start and end coordinates kept as decimal strings, which can
 * be turned into Start and End objects with parsed Double values.
 */
package com.pridator.module.tanlu.model;

import java.io.Serializable;

public class NaviLatLngInfo implements Serializable {

    /**
     * FromPoiLatitude : 39.93603390608953
     * FromPoiLongitude : 116.39821997680338
     * ToPoiLatitude : 39.93603390608953
     * ToPoiLongitude : 116.39821997680338
     */

    public String FromPoiLatitude = "";
    public String FromPoiLongitude = "";
    public String ToPoiLatitude = "";
    public String ToPoiLongitude = "";

    /**
     * Example: FromPoiLatitude "39.9" and FromPoiLongitude "116.4" give Start(39.9, 116.4); a null
     * field makes parseDouble throw NullPointerException.
     */
    public Start fromStart() {
        return new Start(Double.parseDouble(this.FromPoiLatitude), Double.parseDouble(this.FromPoiLongitude));
    }

    public End toEnd() {
        return new End(Double.parseDouble(this.ToPoiLatitude), Double.parseDouble
                (this.ToPoiLongitude));
    }


    public String getFromPoiLatitude() {
        return FromPoiLatitude;
    }

    public void setFromPoiLatitude(String fromPoiLatitude) {
        FromPoiLatitude = fromPoiLatitude;
    }

    public String getFromPoiLongitude() {
        return FromPoiLongitude;
    }

    public void setFromPoiLongitude(String fromPoiLongitude) {
        FromPoiLongitude = fromPoiLongitude;
    }

    public String getToPoiLatitude() {
        return ToPoiLatitude;
    }

    public void setToPoiLatitude(String toPoiLatitude) {
        ToPoiLatitude = toPoiLatitude;
    }

    public String getToPoiLongitude() {
        return ToPoiLongitude;
    }

    public void setToPoiLongitude(String toPoiLongitude) {
        ToPoiLongitude = toPoiLongitude;
    }
}
