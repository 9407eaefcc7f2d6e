/* Stand-in for the launcher platform's IMogoMapListener (not served anywhere): map event listener */
package com.pridator.map.listener;

import android.view.MotionEvent;

import com.pridator.map.MogoLatLng;
import com.pridator.map.model.MogoPoi;
import com.pridator.map.uicontroller.EnumMapUI;

public interface IMogoMapListener {
    void onMapLoaded();

    void onTouch(MotionEvent event);

    void onPOIClick(MogoPoi mogoPoi);

    void onMapClick(MogoLatLng latLng);

    void onLockMap(boolean locked);

    void onMapModeChanged(EnumMapUI enumMapUI);

    void onMapChanged(MogoLatLng latLng, float zoom, float tilt, float bearing);
}
