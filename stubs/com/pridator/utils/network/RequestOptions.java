/* Stand-in for the launcher platform's RequestOptions (not served anywhere): a request's options; none are set here. */
package com.pridator.utils.network;

import android.content.Context;

public class RequestOptions {
    public static RequestOptions create(Context context) {
        return new RequestOptions();
    }
}
