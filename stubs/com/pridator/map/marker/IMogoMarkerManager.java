/* Stand-in for the launcher platform's IMogoMarkerManager (not served anywhere): marker manager: markers are kept by owner */
package com.pridator.map.marker;

import android.content.Context;

import com.pridator.map.MogoLatLng;

import java.util.List;

public interface IMogoMarkerManager {
    void addMarker(String owner, MogoMarkerOptions options);

    void addMarkers(String owner, List<MogoMarkerOptions> options, boolean zoomToSpan);

    void removeMarkers(String owner);

    void addRouteWay(Context context, MogoLatLng start, MogoLatLng end, List<MogoLatLng> passedBy);
}
