/* Stand-in for the launcher platform's IMogoFragmentManager (not served anywhere): fragment stack over the cards */
package com.pridator.service.fragmentmanager;

public interface IMogoFragmentManager {
    int getStackSize();

    void clearAll();
}
