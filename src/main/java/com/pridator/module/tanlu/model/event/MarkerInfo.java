/*
 * Serializable holder of a marker's type, image URL and coordinates, all in public fields.
 */
package com.pridator.module.tanlu.model.event;

import java.io.Serializable;

public class MarkerInfo implements Serializable {
    public String type;
    public String imageUrl;
    public double lon;
    public double lat;

    /**
     * Takes longitude before latitude, in field order.
     */
    public MarkerInfo(String type, String imageUrl, double lon, double lat) {
        this.type = type;
        this.imageUrl = imageUrl;
        this.lon = lon;
        this.lat = lat;
    }
}
