/* Stand-in for the launcher platform's IMogoMapUIController (not served anywhere): map camera controller */
package com.pridator.map.uicontroller;

import com.pridator.map.MogoLatLng;

public interface IMogoMapUIController {
    void moveToCenter(MogoLatLng latLng);
}
