/* Stand-in for the launcher platform's IMogoStatusManager (not served anywhere): status manager */
package com.pridator.service.statusmanager;

public interface IMogoStatusManager {
    void setUserInteractionStatus(String name, boolean interacting, boolean moveMap);
}
