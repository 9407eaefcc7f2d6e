/* Stand-in for the launcher platform's MogoLatLng (not served anywhere): a map position. */
package com.pridator.map;

public class MogoLatLng {
    public final double lat;
    public final double lng;

    public MogoLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
