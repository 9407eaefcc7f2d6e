/* Stand-in for the launcher platform's IMogoAnalytics (not served anywhere): analytics service */
package com.pridator.service.analytics;

import java.util.Map;

public interface IMogoAnalytics {
    void track(String event, Map<String, Object> properties);
}
