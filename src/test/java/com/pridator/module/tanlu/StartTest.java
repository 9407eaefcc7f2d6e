/*
 * Checks how the host finds and starts the module. One test looks the provider up through ARouter,
 * then checks the services TanluServiceHandler hands out and that card data reaches
 * DataSetChangedAdapter unchanged. The other starts the card with no reports, checks the empty
 * prompt, the first broadcast, the voice commands and the provider's listeners, then removes the
 * card fragment and checks that intents, commands, data, card switches and marker clicks no longer
 * reach it.
 */
package com.pridator.module.tanlu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.commons.voice.AIAssist;
import com.pridator.example.ExampleHost;
import com.pridator.launcher.ImageLoaderService;
import com.pridator.map.marker.MogoMarkerOptions;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.tanlu.callback.DataSetChangedAdapter;
import com.pridator.module.tanlu.fragment.TanluCardViewProvider;
import com.pridator.module.tanlu.fragment.TanluServiceHandler;
import com.pridator.service.module.IMogoModuleProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** J1 and J2: the host loads the module and shows its card. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private ExampleHost host;

    @After
    public void close() {
        host.close();
    }

    @Test
    public void hostLoadsTheModuleByPathAndByType() throws Exception {
        // load, not start, is used here; this test reads no card views.
        host = ExampleHost.load();
        Object byPath = ARouter.getInstance().build("/tanlu/ui").navigation();
        IMogoModuleProvider byType = ARouter.getInstance().navigation(IMogoModuleProvider.class);
        assertTrue(byPath instanceof TanluCardViewProvider);
        // Path and type give the same provider object, since ARouter keeps one instance of each
        // provider.
        assertSame(byPath, byType);
        assertEquals("CARD_TYPE_ROAD_CONDITION", byType.getModuleName());
        assertEquals("探路", byType.getAppName());
        assertEquals(1, byType.getType());

        // Five of the services are the one host.map object; the POI search is a separate object
        // and is only checked for presence.
        assertSame(host.map, TanluServiceHandler.getMapService());
        assertSame(host.map, TanluServiceHandler.getLocationClient());
        assertSame(host.map, TanluServiceHandler.getMarkerManager());
        assertSame(host.map, TanluServiceHandler.getNavi());
        assertSame(host.map, TanluServiceHandler.getMapUIController());
        assertTrue(TanluServiceHandler.getPoiSearch() != null);
        assertTrue(TanluServiceHandler.getImageloader() instanceof ImageLoaderService);
        assertSame(host.launcher, TanluServiceHandler.getDataManager());

        List<MarkerExploreWay> reports = ExampleHost.reports();
        host.launcher.setData(ExampleHost.CARD, reports);
        // The adapter holds the very list passed to setData, not a copy.
        assertSame(reports, DataSetChangedAdapter.getInstance().getData());
    }

    @Test
    public void newCardShowsTheEmptyPromptAndRegistersItsCommandsUntilItsViewGoes() throws Exception {
        host = ExampleHost.start();
        // A new card with no reports shows only the empty layout and its share prompt.
        assertEquals(View.GONE, host.view(R.id.layout_data_show).getVisibility());
        assertEquals(View.VISIBLE, host.view(R.id.layout_empty_data_show).getVisibility());
        assertEquals("附近暂无路况，点击这里分享你看到的路况",
                ((TextView) host.view(R.id.tv_main_empty)).getText().toString());

        List<Intent> sent = shadowOf(host.app).getBroadcastIntents();
        // The first broadcast recorded after start carries this action with type 0.
        assertEquals("com.zhidao.roadcondition.share", sent.get(0).getAction());
        assertEquals("0", sent.get(0).getStringExtra("type"));

        // The map is fetched once here and checked again after removal, so the later emptiness is
        // of this same registry map.
        Map<String, String[]> commands = AIAssist.getInstance(host.app).getCommands();
        assertArrayEquals(new String[]{"播放路况"}, commands.get("com.zhidao.tanlu.play"));
        assertArrayEquals(new String[]{"上一条"}, commands.get("com.zhidao.tanlu.previous"));
        assertArrayEquals(new String[]{"下一条"}, commands.get("com.zhidao.tanlu.next"));

        assertSame(host.card, host.provider.getCardLifecycle());
        assertSame(host.card, host.provider.getMapListener());
        assertSame(host.card, host.provider.getLocationListener());

        // commitNow removes the fragment at once, so every check after it sees the card gone.
        host.controller.get().getSupportFragmentManager().beginTransaction().remove(host.card).commitNow();
        for (String action : new String[]{"command_upload_roadcondition", "com.zhidao.pathfinder.specifiedroad.search",
                "com.zhidao.share.road.closure", "com.zhidao.share.traffic.check", "com.zhidao.share"}) {
            assertFalse(host.launcher.dispatch(new Intent(action)));
        }
        assertTrue(commands.isEmpty());
        host.launcher.setData(ExampleHost.CARD, Collections.emptyList());
        // After removal, new data, a switch to another card type and a marker click must not reach
        // the card: no Launcher_Icon_Click event is logged.
        host.launcher.switch2("CARD_TYPE_OTHER");
        host.map.addMarker("launcher", new MogoMarkerOptions().latitude(39.9075).longitude(116.4348));
        host.launcher.clickMarker(ExampleHost.CARD, host.map.getMarkers("launcher").get(0));
        assertTrue(host.launcher.getEvents().stream().noneMatch(e -> e.getKey().equals("Launcher_Icon_Click")));
    }
}
