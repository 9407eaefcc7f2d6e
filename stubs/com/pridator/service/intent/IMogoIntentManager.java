/* Stand-in for the launcher platform's IMogoIntentManager (not served anywhere): intent manager: one listener an action */
package com.pridator.service.intent;

public interface IMogoIntentManager {
    void registerIntentListener(String action, IMogoIntentListener listener);

    void unregisterIntentListener(String action);
}
