/* Stand-in for the launcher platform's IMogoCardManager (not served anywhere): card manager */
package com.pridator.service.cardmanager;

public interface IMogoCardManager {
    /** Disables the current card and performs the one registered under name. */
    void switch2(String name);
}
