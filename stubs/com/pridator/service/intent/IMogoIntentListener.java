/* Stand-in for the launcher platform's IMogoIntentListener (not served anywhere): intent listener */
package com.pridator.service.intent;

import android.content.Intent;

public interface IMogoIntentListener {
    void onIntentReceived(String intentStr, Intent intent);
}
