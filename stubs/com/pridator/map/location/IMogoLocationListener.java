/* Stand-in for the launcher platform's IMogoLocationListener (not served anywhere): location listener */
package com.pridator.map.location;

public interface IMogoLocationListener {
    void onLocationChanged(MogoLocation mogoLocation);
}
