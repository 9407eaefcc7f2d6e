/* Stand-in for the launcher platform's TipToast (not served anywhere): short toasts in the context the host gives at init. */
package com.pridator.utils;

import android.content.Context;
import android.widget.Toast;

public class TipToast {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void shortTip(String text) {
        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
    }
}
