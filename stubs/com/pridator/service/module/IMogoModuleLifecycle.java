/* Stand-in for the launcher platform's IMogoModuleLifecycle (not served anywhere): card lifecycle */
package com.pridator.service.module;

public interface IMogoModuleLifecycle {
    void accOn();

    void onPerform();

    void onDisable();
}
