/* Stand-in for the launcher platform's MogoMarkerOptions (not served anywhere): how a marker is to be drawn and what it is bound to. */
package com.pridator.map.marker;

import android.graphics.Bitmap;

public class MogoMarkerOptions {
    public Bitmap icon;
    public double latitude;
    public double longitude;
    public String owner;
    /** What the host binds the marker to; IMogoMarker.getObject gives it back. */
    public Object object;

    public MogoMarkerOptions icon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public MogoMarkerOptions latitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public MogoMarkerOptions longitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public MogoMarkerOptions owner(String owner) {
        this.owner = owner;
        return this;
    }

    public MogoMarkerOptions object(Object object) {
        this.object = object;
        return this;
    }
}
