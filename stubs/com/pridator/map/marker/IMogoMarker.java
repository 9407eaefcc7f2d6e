/* Stand-in for the launcher platform's IMogoMarker (not served anywhere): map marker */
package com.pridator.map.marker;

import com.pridator.map.MogoLatLng;

public interface IMogoMarker {
    MogoLatLng getPosition();

    /** What the marker was bound to when it was added, or null. */
    Object getObject();
}
