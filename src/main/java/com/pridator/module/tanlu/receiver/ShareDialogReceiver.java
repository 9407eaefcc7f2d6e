/*
 * Turns a matching broadcast into a SharedialogEvent on the default EventBus, so subscribers never
 * handle the intent.
 */
package com.pridator.module.tanlu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridator.module.tanlu.model.event.SharedialogEvent;

import org.greenrobot.eventbus.EventBus;

public class ShareDialogReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the literal keeps a null action from throwing.
        if ("com.zhidao.sharedialog".equals(intent.getAction())) {
            EventBus.getDefault().post(new SharedialogEvent());
        }
    }
}
