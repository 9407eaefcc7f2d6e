/* Stand-in for the launcher platform's MarkerLocation (not served anywhere): where a report was made. */
package com.pridator.module.common.entity;

public class MarkerLocation {
    private String address;
    private double angle;
    private double lat;
    private double lon;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
