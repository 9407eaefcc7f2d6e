/* Stand-in for the launcher's share module (not served anywhere): shows and dismisses a plain share dialog. */
package com.pridator.module.share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class ShareControl {
    private static ShareControl sInstance;
    private final Context mContext;
    private Dialog mDialog;

    private ShareControl(Context context) {
        mContext = context;
    }

    /** One control a screen: a new context gets a new control. */
    public static synchronized ShareControl getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new ShareControl(context);
        }
        return sInstance;
    }

    public void showDialog() {
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(mContext).setTitle("分享路况").create();
        }
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
