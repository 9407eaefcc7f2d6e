/*
 * Drives the module's paths that need the backend through the example host: voice road searches,
 * navigation start, shares, route pushes and the along-the-way model call. Each test gets a fresh
 * host with the card already shown and closes it afterwards, which also stops the backend. Helpers
 * read what the voice assistant spoke, the card's address line and the map markers under the
 * card's tag. Replies come back on other threads, so tests wait with ExampleHost.await or settle
 * instead of a single looper step.
 */
package com.pridator.module.tanlu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.pridator.commons.voice.AIAssist;
import com.pridator.example.ExampleHost;
import com.pridator.launcher.MapServices;
import com.pridator.map.MogoLatLng;
import com.pridator.map.marker.IMogoMarker;
import com.pridator.module.tanlu.callback.AlongTheWayCallback;
import com.pridator.module.tanlu.model.InformationAndLiveCarResult;
import com.pridator.module.tanlu.model.NaviLatLngInfo;
import com.pridator.module.tanlu.model.TanluModelData;
import com.pridator.module.tanlu.model.event.MarkerInfo;
import com.pridator.module.tanlu.model.event.PushTypeInfo;
import com.pridator.utils.storage.SharedPrefsMgr;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** J9, J12, J14, J15 and J18: the jobs that go through the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    /**
     * Navigation info in the form the module reads from the "navi_info" preference, with string
     * coordinates. Its start (39.90, 116.30) differs from the host's position, so a test can tell
     * whether the stored start gets replaced.
     */
    private static final String NAVI_INFO = "{\"FromPoiLatitude\":\"39.90\",\"FromPoiLongitude\":\"116.30\","
            + "\"ToPoiLatitude\":\"39.9075\",\"ToPoiLongitude\":\"116.4348\"}";
    private ExampleHost host;

    @Before
    public void start() throws Exception {
        host = ExampleHost.start();
    }

    @After
    public void close() {
        host.close();
    }

    private List<String> spoken() {
        return AIAssist.getInstance(host.app).getSpoken();
    }

    /** The voice assistant's road search for place; gives what the card then speaks. */
    private String search(String place) throws Exception {
        // The count taken before dispatching marks where this search's reply begins, so lines
        // spoken earlier, including replies to earlier searches, are skipped; the reply is the
        // entry at index before.
        int before = spoken().size();
        assertTrue(host.launcher.dispatch(new Intent("com.zhidao.pathfinder.specifiedroad.search")
                .putExtra("data", "{\"location\":\"" + place + "\"}")));
        // await throws an AssertionError after 10000 ms if nothing new is spoken, so a search that
        // never answers fails the test instead of hanging it.
        ExampleHost.await(() -> spoken().size() > before);
        return spoken().get(before);
    }

    private String address() {
        return ((TextView) host.view(R.id.tv_information_media_content)).getText().toString();
    }

    private List<IMogoMarker> cardMarkers() {
        return host.map.getMarkers(ExampleHost.CARD);
    }

    /** Lets in-flight requests that nothing on screen waits for finish. */
    private static void settle() throws Exception {
        // Gives worker threads half a second of real time, then runs the main-looper tasks due
        // within 100 ms so their results get applied. It checks nothing, so the asserts that
        // follow hold only if the work finished within that time.
        Thread.sleep(500);
        ExampleHost.advance(100);
    }

    @Test
    public void voiceSearchShowsTheReportsAroundAPlace() throws Exception {
        // Another card is made current and a fragment is pushed first; the asserts below then show
        // that the search brings the card back to current and empties the stack.
        host.launcher.switch2("CARD_TYPE_OTHER");
        host.launcher.pushFragment();
        String tts = host.app.getString(R.string.voice_get_informations_tts);
        // The reply joins the tts template, filled with "多", to the description the backend gives
        // for 国贸: 4 reports, split 2, 1 and 1 by type.
        assertEquals(String.format(tts, "多") + "国贸附近有4条路况：拥堵2条，交通检查1条，封路1条", search("国贸"));
        assertEquals(ExampleHost.CARD, host.launcher.getCurrentCard());
        assertEquals(0, host.launcher.getStackSize());
        // The map centres on the searched place (lat 39.9093), while the first marker and the
        // address come from the first report (lat 39.9100, 国贸桥东).
        assertEquals(39.9093, host.map.getCenter().lat, 0);
        assertEquals(4, cardMarkers().size());
        assertEquals(39.9100, cardMarkers().get(0).getPosition().lat, 0);
        assertEquals("国贸桥东", address());
        // The last logged event must be the voice search, carrying the searched text, the searched
        // place's latitude as inputlat and the first report's position as datalat and datalon.
        Map.Entry<String, Map<String, Object>> event = host.launcher.getEvents().get(host.launcher.getEvents().size() - 1);
        assertEquals("CarNet_Voice_Search", event.getKey());
        assertEquals("国贸", event.getValue().get("searchtext"));
        assertEquals(39.9093, (Double) event.getValue().get("inputlat"), 0);
        assertEquals(39.9100, (Double) event.getValue().get("datalat"), 0);
        assertEquals(116.4590, (Double) event.getValue().get("datalon"), 0);
    }

    @Test
    public void voiceSearchAnswersNearbyMissingPlacesEmptyAreasAndBackendErrors() throws Exception {
        search("附近");
        assertEquals(39.9087, host.map.getCenter().lat, 0);
        // This address is checked again at 482, to show that the searches in between leave the
        // card as it was.
        assertEquals("东长安街南池子路口", address());
        String[] fails = host.app.getResources().getStringArray(R.array.search_fail_voice_array);
        // A place the backend data does not resolve and a stopped backend (484) both answer with
        // the third entry of search_fail_voice_array; a known place with no reports gets its own
        // sentence instead.
        assertEquals(fails[2], search("西湖"));
        assertEquals("十三陵水库附近暂无其他车主分享的路况", search("十三陵水库"));
        assertEquals("东长安街南池子路口", address());
        host.backend.stop();
        assertEquals(fails[2], search("国贸"));
    }

    @Test
    public void startedNavigationShowsTheReportsAlongTheRoute() throws Exception {
        // The path ends at the 建国门桥 report point (39.9075, 116.4348). Starting navigation while
        // another card is current makes this card current once route reports arrive, which is what
        // await waits for.
        host.map.setCalculatedPath(Arrays.asList(new MogoLatLng(39.9087, 116.3975), new MogoLatLng(39.9075, 116.4348)));
        host.launcher.switch2("CARD_TYPE_OTHER");
        host.launcher.startNavi();
        ExampleHost.await(() -> ExampleHost.CARD.equals(host.launcher.getCurrentCard()));
        assertEquals("建国门桥", address());
        assertEquals(2, cardMarkers().size());

        // A second navigation on a one-point path elsewhere leaves the earlier address and both
        // markers in place.
        host.map.setCalculatedPath(Arrays.asList(new MogoLatLng(40.2556, 116.2725)));
        host.launcher.startNavi();
        settle();
        assertEquals("建国门桥", address());
        assertEquals(2, cardMarkers().size());
    }

    @Test
    public void sharesMarkTheCarAndUploadTrafficChecksAndClosures() throws Exception {
        // Four share types are posted but only three marks and three success announcements are
        // expected. The marks land at the car's position (39.9087, 116.3975), not at the 0, 0
        // given in the event.
        for (String type : new String[]{"1", "2", "3", "9"}) {
            EventBus.getDefault().post(new MarkerInfo(type, "file:example/media/check.png", 0, 0));
        }
        List<IMogoMarker> shares = host.map.getMarkers("share_tag");
        assertEquals(3, shares.size());
        assertEquals(39.9087, shares.get(0).getPosition().lat, 0);
        assertEquals(116.3975, shares.get(0).getPosition().lng, 0);
        String success = host.app.getString(R.string.tanlu_share_success);
        assertEquals(Arrays.asList(success, success, success), spoken());
        // The uploads run on their own; search until both are found, or fail after a while.
        for (int tries = 0; cardMarkers().size() != 6 && tries < 20; tries++) {
            settle();
            search("附近");
        }
        assertEquals(6, cardMarkers().size());
        assertEquals("北京市东城区东长安街", address());
    }

    @Test
    public void routePushesDrawTheCommuterOrTheLastSearchedRoute() throws Exception {
        // Push type "1" with no navigation started draws no route; settle gives any request time
        // to finish before the map is checked.
        EventBus.getDefault().post(new PushTypeInfo("1"));
        settle();
        assertTrue(host.map.getRouteWays().isEmpty());

        // Type "2" draws the commuter route from the backend: start lat 39.9071, end lng 116.4612
        // and 12 passed-by points.
        EventBus.getDefault().post(new PushTypeInfo("2"));
        ExampleHost.await(() -> !host.map.getRouteWays().isEmpty());
        MapServices.RouteWay commuter = host.map.getRouteWays().get(0);
        assertEquals(39.9071, commuter.start.lat, 0);
        assertEquals(116.4612, commuter.end.lng, 0);
        assertEquals(12, commuter.passedBy.size());

        // Once a navigation's route reports are shown (two markers), type "1" adds a second route
        // that ends at that navigation's destination, lng 116.4348.
        host.map.setCalculatedPath(Arrays.asList(new MogoLatLng(39.9087, 116.3975), new MogoLatLng(39.9075, 116.4348)));
        host.launcher.startNavi();
        ExampleHost.await(() -> cardMarkers().size() == 2);
        EventBus.getDefault().post(new PushTypeInfo("1"));
        ExampleHost.await(() -> host.map.getRouteWays().size() == 2);
        assertEquals(116.4348, host.map.getRouteWays().get(1).end.lng, 0);
    }

    private Object[] alongTheWay(double lon, double lat) throws Exception {
        // Slot 0 receives the result on success and slot 1 the failure code, and await stops when
        // either is set. An array is used because the anonymous callback can capture only
        // effectively final locals, while array elements can still be assigned.
        Object[] answer = new Object[2];
        new TanluModelData(host.app).getNavigationLineData(lon, lat, new AlongTheWayCallback() {
            @Override
            public void onSuccess(InformationAndLiveCarResult result) {
                answer[0] = result;
            }

            @Override
            public void onFail(String message, int code) {
                answer[1] = code;
            }
        });
        ExampleHost.await(() -> answer[0] != null || answer[1] != null);
        return answer;
    }

    @Test
    public void alongTheWayGivesReportsAndCarsOrTheFailure() throws Exception {
        // With no "navi_info" stored, the call fails with code -1.
        assertEquals(-1, alongTheWay(116.3975, 39.9087)[1]);
        SharedPrefsMgr prefs = SharedPrefsMgr.getInstance(host.app);
        prefs.putString("navi_info", NAVI_INFO);
        // The answer to this call, made under another serial number, is not checked; the serial is
        // set back before the checked call.
        System.setProperty("tanlu.sn", "HOST-0002");
        alongTheWay(116.4000, 39.9080);
        System.setProperty("tanlu.sn", ExampleHost.SN);
        InformationAndLiveCarResult result = (InformationAndLiveCarResult) alongTheWay(116.3975, 39.9087)[0];
        assertEquals(2, result.getOnTheWayData().getInformations().size());
        assertEquals("建国门桥", result.getOnTheWayData().getInformations().get(0).addr);
        assertEquals(4, result.getInfoMationResult().getInformations().size());
        assertEquals(1, result.getSnResult().getSns().size());
        // A successful call replaces the stored start with the position passed in: 39.90 becomes
        // 39.9087.
        assertTrue(prefs.getString("navi_info").contains("\"FromPoiLatitude\":\"39.9087\""));

        host.backend.stop();
        // A stopped backend also ends in the failure code -1.
        assertEquals(-1, alongTheWay(116.3975, 39.9087)[1]);
    }

    @Test
    public void naviInfoKeepsItsStartForAZeroPositionAndIsNullWhenNothingIsStored() {
        TanluModelData model = new TanluModelData(host.app);
        // With nothing stored, getNaviInfo returns null.
        assertNull(model.getNaviInfo(116.3975, 39.9087));
        SharedPrefsMgr.getInstance(host.app).putString("navi_info", NAVI_INFO);
        // A longitude of 0.0 leaves the stored start unchanged ("39.90"), unlike the replacement
        // seen at 574.
        NaviLatLngInfo info = model.getNaviInfo(0.0, 39.9087);
        assertNotNull(info);
        assertEquals("39.90", info.getFromPoiLatitude());
        assertEquals("116.4348", info.getToPoiLongitude());
    }
}
