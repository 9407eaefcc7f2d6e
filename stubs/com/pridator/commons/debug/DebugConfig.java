/* Stand-in for the launcher platform's DebugConfig (not served anywhere): the net mode is the setting tanlu.netmode. */
package com.pridator.commons.debug;

public class DebugConfig {
    public static int getNetMode() {
        return Integer.getInteger("tanlu.netmode", 0);
    }
}
