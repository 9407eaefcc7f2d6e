/* Stand-in for the launcher platform's IMogoDataManager (not served anywhere): data manager */
package com.pridator.service.datamanager;

public interface IMogoDataManager {
    void registerDataListener(String name, IMogoDataChangedListener listener);
}
