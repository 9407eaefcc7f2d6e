/* Stand-in for the launcher platform's SharedPrefsMgr (not served anywhere): strings in the app's shared preferences. */
package com.pridator.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsMgr {
    private final SharedPreferences mPrefs;

    private SharedPrefsMgr(Context context) {
        mPrefs = context.getSharedPreferences("mogo_prefs", Context.MODE_PRIVATE);
    }

    public static SharedPrefsMgr getInstance(Context context) {
        return new SharedPrefsMgr(context);
    }

    public String getString(String key) {
        return mPrefs.getString(key, "");
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }
}
