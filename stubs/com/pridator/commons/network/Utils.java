/* Stand-in for the launcher platform's network Utils (not served anywhere): the device serial number, or the setting tanlu.sn. */
package com.pridator.commons.network;

import android.os.Build;

public class Utils {
    public static String getSn() {
        return System.getProperty("tanlu.sn", Build.SERIAL);
    }
}
