/* Stand-in for the launcher platform's IMogoLocationClient (not served anywhere): location client */
package com.pridator.map.location;

public interface IMogoLocationClient {
    MogoLocation getLastKnowLocation();

    void removeLocationListener(IMogoLocationListener listener);
}
