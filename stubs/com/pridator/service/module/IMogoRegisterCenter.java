/* Stand-in for the launcher platform's IMogoRegisterCenter (not served anywhere): register center: listeners kept by name */
package com.pridator.service.module;

import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.map.navi.IMogoNaviListener;

public interface IMogoRegisterCenter {
    void registerMogoModuleLifecycle(String name, IMogoModuleLifecycle lifecycle);

    void unregisterMogoModuleLifecycle(String name);

    void registerMogoNaviListener(String name, IMogoNaviListener listener);

    void unregisterMogoNaviListener(String name);

    void registerMogoMarkerClickListener(String name, IMogoMarkerClickListener listener);

    void unregisterMogoMarkerClickListener(String name);
}
