/* Stand-in for the launcher platform's IMogoNavi (not served anywhere): navigation */
package com.pridator.map.navi;

import com.pridator.map.MogoLatLng;

import java.util.List;

public interface IMogoNavi {
    /** The points of the calculated route, start to end. */
    List<MogoLatLng> getCalculatedPathPos();
}
