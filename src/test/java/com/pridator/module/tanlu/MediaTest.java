/*
 * Follows the full-screen video flow on a started ExampleHost: the card's fullscreen click yields
 * an Intent, which the test launches into FullMediaActivity to check title, time, URL, playback,
 * cover, the auto-hiding title bar and finishing on completion or back. A second test reads
 * VoiceController's private client by reflection and checks that speech, wake-up commands and the
 * callback reach it and that release clears them.
 */
package com.pridator.module.tanlu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridator.example.ExampleHost;
import com.pridator.module.tanlu.util.StringUitlKt;
import com.pridator.module.tanlu.video.FullMediaActivity;
import com.pridator.module.tanlu.voice.VoiceController;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhidao.auto.platform.voice.VoiceClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;

/** J17 (full-screen video from the card) and J19 (VoiceController). */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    @Test
    public void fullscreenButtonPlaysTheVideoAndHidesTheTitleUntilATap() throws Exception {
        ExampleHost host = ExampleHost.start();
        // Index 1 of the sample reports is the one with the check.mp4 video; the one-second
        // advance gives the card time to show it before the click.
        host.launcher.setData(ExampleHost.CARD, Arrays.asList(ExampleHost.reports().get(1)));
        ExampleHost.advance(1000);
        host.view(R.id.video_player_main).findViewById(R.id.fullscreen).performClick();
        // Robolectric records a started activity without launching it, so the Intent is taken from
        // the host activity's shadow and launched by hand.
        Intent intent = shadowOf(host.controller.get()).getNextStartedActivity();

        ActivityController<FullMediaActivity> screen = Robolectric.buildActivity(FullMediaActivity.class, intent).setup();
        StandardGSYVideoPlayer card = host.view(R.id.video_player_main);
        // Once the full-screen player is up, the card's own player is back in its normal state
        // rather than playing.
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, card.getCurrentState());
        FullMediaActivity activity = screen.get();
        assertEquals("建国门桥", ((TextView) activity.findViewById(R.id.tv_media_title_content)).getText().toString());
        assertEquals(StringUitlKt.formatDate(1765953600000L),
                ((TextView) activity.findViewById(R.id.tv_media_title_time)).getText().toString());
        StandardGSYVideoPlayer player = activity.findViewById(R.id.video_view);
        assertTrue(player.getUrl().endsWith("/example/media/check.mp4"));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        ImageView cover = player.findViewById(R.id.thumbImage);
        // The cover image arrives later, so the test waits for it instead of checking at once.
        ExampleHost.await(() -> cover.getDrawable() != null);

        View title = activity.findViewById(R.id.group_media_title);
        // The title hides 3000 ms after showing; a tap shows it, and a second tap 2000 ms later
        // restarts the count, so it is still visible 2000 ms after that and gone only 1000 ms
        // later, 3000 ms from the last tap.
        ExampleHost.advance(3000);
        assertEquals(View.GONE, title.getVisibility());
        player.findViewById(R.id.surface_container).performClick();
        assertEquals(View.VISIBLE, title.getVisibility());
        ExampleHost.advance(2000);
        player.findViewById(R.id.surface_container).performClick();
        ExampleHost.advance(2000);
        assertEquals(View.VISIBLE, title.getVisibility());
        ExampleHost.advance(1000);
        assertEquals(View.GONE, title.getVisibility());

        // Calling the player manager's current listener directly plays the part of the video
        // reaching its end, which must finish the activity.
        GSYVideoManager.instance().listener().onAutoCompletion();
        assertTrue(activity.isFinishing());
        screen.destroy();
        // The first screen is destroyed before a second is built from the same Intent, so the back
        // button is checked on its own.
        FullMediaActivity again = Robolectric.buildActivity(FullMediaActivity.class, intent).setup().get();
        again.findViewById(R.id.iv_media_back).performClick();
        assertTrue(again.isFinishing());
        host.close();
    }

    @Test
    public void voiceControllerDrivesThePlatformVoiceClient() throws Exception {
        VoiceController.INSTANCE.init(RuntimeEnvironment.getApplication());
        // The field is private, so it is read by reflection after init, giving the test the client
        // the later calls go to.
        Field field = VoiceController.class.getDeclaredField("voiceClient");
        field.setAccessible(true);
        VoiceClient client = (VoiceClient) field.get(VoiceController.INSTANCE);
        VoiceClient.VoiceCmdCallBack callBack = new VoiceClient.VoiceCmdCallBack() { };

        VoiceController.INSTANCE.speakVoice("前方拥堵");
        VoiceController.INSTANCE.registerCustomWakeupCmd("tanlu", new String[]{"上一条", "下一条"});
        VoiceController.INSTANCE.registerCustomWakeupCmd("media", new String[]{"返回"});
        VoiceController.INSTANCE.unRegisterCustomWakeupCmd("media");
        VoiceController.INSTANCE.setCallBack(callBack);
        assertEquals(Arrays.asList("前方拥堵"), client.getSpoken());
        assertArrayEquals(new String[]{"上一条", "下一条"}, client.getWakeupCmds().get("tanlu"));
        assertFalse(client.getWakeupCmds().containsKey("media"));
        assertSame(callBack, client.getCallBack());

        // release must empty the spoken list and command table and drop the callback.
        VoiceController.INSTANCE.release();
        assertTrue(client.getSpoken().isEmpty() && client.getWakeupCmds().isEmpty());
        assertNull(client.getCallBack());
    }
}
