/*
 * Checks the card's own behaviour once reports reach it: the one-second delay before the first
 * entry shows, stepping with wrap-around, video play and pause as the card gains or loses current
 * status, voice commands, marker taps, a photo that fails to load and the empty-state prompt. Each
 * test starts a fresh host and rereads the reports from host.json, so a test may change them
 * without affecting the others. Most tests go through push, which sets the data and then advances
 * the main looper by one second.
 */
package com.pridator.module.tanlu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridator.commons.voice.AIAssist;
import com.pridator.example.ExampleHost;
import com.pridator.map.marker.IMogoMarker;
import com.pridator.map.marker.MogoMarkerOptions;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.tanlu.util.StringUitlKt;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** J3 to J8: the card shows pushed reports, steps through them and follows lifecycle, voice and taps. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {
    private ExampleHost host;
    /** Photo, video, photo. */
    private List<MarkerExploreWay> reports;

    @Before
    public void start() throws Exception {
        host = ExampleHost.start();
        reports = ExampleHost.reports();
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Covers the one-second delay; tests that need the state before that delay call setData
     * directly.
     */
    private void push(List<MarkerExploreWay> data) {
        host.launcher.setData(ExampleHost.CARD, data);
        ExampleHost.advance(1000);
    }

    private String address() {
        return ((TextView) host.view(R.id.tv_information_media_content)).getText().toString();
    }

    private StandardGSYVideoPlayer player() {
        return host.view(R.id.video_player_main);
    }

    /**
     * Counts the events logged under this key since the host started, so it gives how many times
     * that event has fired so far.
     */
    private long count(String event) {
        return host.launcher.getEvents().stream().filter(e -> e.getKey().equals(event)).count();
    }

    @Test
    public void pushedReportsShowEntryZeroAfterASecond() throws Exception {
        host.launcher.setData(ExampleHost.CARD, reports);
        // Right after setData, the data layout and the previous button are already visible but the
        // address is still empty; entry 0 fills in only after advance(1000).
        assertEquals(View.VISIBLE, host.view(R.id.layout_data_show).getVisibility());
        assertEquals(View.GONE, host.view(R.id.layout_empty_data_show).getVisibility());
        assertEquals(View.VISIBLE, host.view(R.id.tv_previous_res).getVisibility());
        assertEquals("", address());
        ExampleHost.advance(1000);
        assertEquals("东长安街南池子路口", address());
        // The distance is shown with one decimal and the suffix M.
        assertEquals("850.0M", ((TextView) host.view(R.id.tv_distance_video)).getText().toString());
        assertEquals(StringUitlKt.formatDate(1765950000000L),
                ((TextView) host.view(R.id.tv_information_media_time)).getText().toString());
        ImageView photo = host.view(R.id.tanlu_photo_imageView);
        assertEquals(View.VISIBLE, photo.getVisibility());
        // The photo loads off the main thread, so the test waits for a drawable to appear rather
        // than checking at once.
        ExampleHost.await(() -> photo.getDrawable() != null);
    }

    @Test
    public void reportsShowAsTheCardStandsWhenTheyArrive() throws Exception {
        // A single report hides both step buttons; being a video, it starts playing at once and
        // logs one play event.
        push(Collections.singletonList(reports.get(1)));
        assertEquals(View.GONE, host.view(R.id.tv_previous_res).getVisibility());
        assertEquals(View.GONE, host.view(R.id.tv_next_res).getVisibility());
        assertEquals(View.VISIBLE, player().getVisibility());
        assertTrue(player().getUrl().endsWith("/example/media/check.mp4"));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player().getCurrentState());
        assertEquals(1, count("CarNet_user_video_play"));
        ImageView cover = player().findViewById(R.id.thumbImage);
        // The video's cover image also loads off the main thread, so it is awaited too.
        ExampleHost.await(() -> cover.getDrawable() != null);

        // Data pushed while another card is current do not show at once: the card keeps the video
        // report until it is current again and a second passes, and then it shows entry 0.
        host.launcher.switch2("CARD_TYPE_OTHER");
        push(reports);
        assertEquals("建国门桥", address());
        host.launcher.switch2(ExampleHost.CARD);
        ExampleHost.advance(1000);
        assertEquals("东长安街南池子路口", address());

        // A new host process gets its data before the card exists; the card picks them up when it
        // is created and shows entry 0 after a second.
        host.close();
        host = ExampleHost.load();
        host.launcher.setData(ExampleHost.CARD, reports);
        host.showCard();
        ExampleHost.advance(1000);
        assertEquals("东长安街南池子路口", address());
    }

    @Test
    public void aPhotoThatCannotBeDownloadedKeepsTheLastPhoto() throws Exception {
        // Entry 2's photo points at a file that does not exist. Stepping back to it changes the
        // address at once, and after the failed load has had time to finish (300 ms of real time,
        // then the due looper tasks), the image view still holds the earlier drawable, compared by
        // identity.
        reports.get(2).getItems().get(0).setUrl("file:/nowhere/missing.png");
        push(reports);
        ImageView photo = host.view(R.id.tanlu_photo_imageView);
        ExampleHost.await(() -> photo.getDrawable() != null);
        Drawable shown = photo.getDrawable();
        host.view(R.id.tv_previous_res).performClick();
        assertEquals("复兴门外大街", address());
        Thread.sleep(300);
        ExampleHost.advance(0);
        assertSame(shown, photo.getDrawable());
    }

    @Test
    public void previousAndNextStepAndCentreTheMap() throws Exception {
        push(reports);
        // Stepping to entry 1 also centres the map on that report's position and records the
        // fragment's interaction status in the launcher.
        host.view(R.id.tv_next_res).performClick();
        assertEquals("建国门桥", address());
        assertEquals(39.9075, host.map.getCenter().lat, 0);
        assertEquals(116.4348, host.map.getCenter().lng, 0);
        assertArrayEquals(new boolean[]{true, false},
                host.launcher.getUserInteractionStatus("TanluCardViewFragment"));
    }

    @Test
    public void steppingWrapsAtBothEndsInOnePress() throws Exception {
        push(reports);
        // Previous from entry 0 wraps to entry 2 in one press and next from entry 2 wraps back to
        // 0; three presses of next over three entries return to the same entry.
        host.view(R.id.tv_previous_res).performClick();
        assertEquals("复兴门外大街", address());
        host.view(R.id.tv_next_res).performClick();
        assertEquals("东长安街南池子路口", address());
        host.view(R.id.tv_next_res).performClick();
        host.view(R.id.tv_next_res).performClick();
        host.view(R.id.tv_next_res).performClick();
        assertEquals("东长安街南池子路口", address());
    }

    @Test
    public void aNewDataSetStepsFromItsFirstEntry() throws Exception {
        // After stepping to entry 2, a new push resets the index: the reordered list starts at its
        // own first entry, 建国门桥, and next moves to its second.
        push(reports);
        host.view(R.id.tv_previous_res).performClick();
        push(Arrays.asList(reports.get(1), reports.get(2), reports.get(0)));
        assertEquals("建国门桥", address());
        host.view(R.id.tv_next_res).performClick();
        assertEquals("复兴门外大街", address());
    }

    @Test
    public void disablingPausesAndPerformingResumesTheSameVideo() throws Exception {
        // Data set while another card is current leave the address empty, even after a second has
        // passed.
        host.launcher.setData(ExampleHost.CARD, reports);
        host.launcher.switch2("CARD_TYPE_OTHER");
        ExampleHost.advance(1000);
        assertEquals("", address());

        host.launcher.switch2(ExampleHost.CARD);
        // With the video first, switching away pauses it and registers no voice commands;
        // switching back registers three and, a second later, resumes the same video without
        // logging a second play event.
        push(Arrays.asList(reports.get(1), reports.get(0)));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player().getCurrentState());
        host.launcher.switch2("CARD_TYPE_OTHER");
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, player().getCurrentState());
        assertTrue(AIAssist.getInstance(host.app).getCommands().isEmpty());

        host.launcher.switch2(ExampleHost.CARD);
        assertEquals(3, AIAssist.getInstance(host.app).getCommands().size());
        ExampleHost.advance(1000);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player().getCurrentState());
        assertEquals(1, count("CarNet_user_video_play"));

        // The same holds when the video is reached by stepping: pausing and resuming keep the
        // entry that was stepped to.
        push(reports);
        host.view(R.id.tv_next_res).performClick();
        host.launcher.switch2("CARD_TYPE_OTHER");
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, player().getCurrentState());
        host.launcher.switch2(ExampleHost.CARD);
        ExampleHost.advance(1000);
        assertEquals("建国门桥", address());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player().getCurrentState());
    }

    @Test
    public void voiceCommandsStepAndPlayAgain() throws Exception {
        push(reports);
        AIAssist voice = AIAssist.getInstance(host.app);
        // hear returns true when a registered command matches the phrase.
        assertTrue(voice.hear("下一条"));
        assertEquals("建国门桥", address());
        // Marks the video as finished, so "播放路况" replays it and logs a second play event.
        GSYVideoManager.instance().listener().onAutoCompletion();
        assertTrue(voice.hear("播放路况"));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player().getCurrentState());
        assertEquals(2, count("CarNet_user_video_play"));
        assertTrue(voice.hear("上一条"));
        assertEquals("东长安街南池子路口", address());
    }

    @Test
    public void markerClicksShowTheBoundEntryOrTheOneAtTheMarker() throws Exception {
        // The first marker carries entry 2 as its object; the second carries only a position, that
        // of entry 1. The second is clicked once before any data arrive, which changes nothing
        // that is checked later.
        host.map.addMarker("launcher", new MogoMarkerOptions().latitude(39.9071).longitude(116.3569)
                .object(new MarkerShowEntity(reports.get(2))));
        host.map.addMarker("launcher", new MogoMarkerOptions().latitude(39.9075).longitude(116.4348));
        List<IMogoMarker> markers = host.map.getMarkers("launcher");
        host.launcher.clickMarker(ExampleHost.CARD, markers.get(1));
        push(reports);

        // Clicking the marker bound to entry 2 shows it and logs Launcher_Icon_Click with type
        // "2"; clicking the unbound marker shows the report at its position and makes the data
        // layout visible.
        host.launcher.clickMarker(ExampleHost.CARD, markers.get(0));
        assertEquals("复兴门外大街", address());
        Map.Entry<String, Map<String, Object>> click = host.launcher.getEvents().get(host.launcher.getEvents().size() - 1);
        assertEquals("Launcher_Icon_Click", click.getKey());
        assertEquals("2", click.getValue().get("type"));
        host.launcher.clickMarker(ExampleHost.CARD, markers.get(1));
        assertEquals("建国门桥", address());
        assertEquals(View.VISIBLE, host.view(R.id.layout_data_show).getVisibility());
    }

    @Test
    public void tappingTheEmptyPromptAsksForAShare() {
        // With no data, tapping the empty prompt sends a share broadcast whose type extra is "1".
        host.view(R.id.tv_main_empty).performClick();
        List<Intent> sent = shadowOf(host.app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.zhidao.roadcondition.share", last.getAction());
        assertEquals("1", last.getStringExtra("type"));
    }
}
