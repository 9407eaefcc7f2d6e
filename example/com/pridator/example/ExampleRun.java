/*
 * Runs one scripted session and prints the card at each step: startup, the host's pushed reports,
 * three presses of next, then a voice road search whose spoken reply it waits for before the host
 * is closed.
 */
package com.pridator.example;

import android.content.Intent;

import com.pridator.commons.voice.AIAssist;
import com.pridator.module.tanlu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the module in the example host and prints what its card shows (README: "Start it in the example host").
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void run() throws Exception {
        ExampleHost host = ExampleHost.start();
        System.out.println("module " + host.provider.getModuleName() + " (" + host.provider.getAppName() + ") loaded");
        System.out.println("card: " + host.describe());
        host.launcher.setData(ExampleHost.CARD, ExampleHost.reports());
        // The card fills its views a second after the data arrive, so main-looper time is advanced
        // before it is described.
        ExampleHost.advance(1000);
        System.out.println("card: " + host.describe());
        for (int i = 0; i < 3; i++) {
            host.view(R.id.tv_next_res).performClick();
            System.out.println("next -> card: " + host.describe());
        }
        host.launcher.dispatch(new Intent("com.zhidao.pathfinder.specifiedroad.search")
                .putExtra("data", "{\"location\":\"国贸\"}"));
        AIAssist voice = AIAssist.getInstance(host.app);
        // The reply is produced on worker threads; await keeps running the main looper until
        // something has been spoken.
        ExampleHost.await(() -> !voice.getSpoken().isEmpty());
        System.out.println("voice search 国贸 -> says: " + voice.getSpoken().get(0));
        System.out.println("card: " + host.describe());
        host.close();
    }
}
