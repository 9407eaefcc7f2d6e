/* Stand-in for the launcher platform's IMogoMarkerClickListener (not served anywhere): marker click listener */
package com.pridator.map.marker;

public interface IMogoMarkerClickListener {
    boolean onMarkerClicked(IMogoMarker marker);
}
