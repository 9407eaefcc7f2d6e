/*
 * Start and end coordinates of a route, shaped like the JSON sample below; the constructor is
 * package-private, so only classes in the model package can build one.
 */
package com.pridator.module.tanlu.model;

public class NaviLatLng {

    /**
     * start : {"lat":39.93603390608953,"lon":116.39821997680338}
     * end : {"lat":39.93603390608953,"lon":116.39821997680338}
     */

    public Start start;
    public End end;

    NaviLatLng (Start start, End end) {
        this.start = start;
        this.end = end;
    }
}
