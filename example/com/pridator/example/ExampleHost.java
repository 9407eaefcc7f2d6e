package com.pridator.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pridator.backend.TanluBackend;
import com.pridator.launcher.LauncherServices;
import com.pridator.launcher.MapServices;
import com.pridator.map.MogoLatLng;
import com.pridator.map.location.MogoLocation;
import com.pridator.map.search.geo.MogoPoiItem;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.tanlu.R;
import com.pridator.module.tanlu.callback.DataSetChangedAdapter;
import com.pridator.service.module.IMogoModuleProvider;
import com.pridator.utils.TipToast;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A short example host in place of the car launcher, run under Robolectric: it hands ARouter the route tables,
 * loads the module by "/tanlu/ui", adds the card to a host activity and makes it the current card. The host's
 * services are the stand-ins of stubs/com/pridator/launcher; a run fires host events through them.
 */
public class ExampleHost {
    public static final String CARD = "CARD_TYPE_ROAD_CONDITION";

    /** The launcher's activity that holds the cards. */
    public static class HostActivity extends FragmentActivity {
    }

    /** What the host holds: its position, the POIs its map knows and the reports it pushes to the card. */
    public static class HostData {
        public double lat;
        public double lng;
        public String cityCode;
        public String adCode;
        public String address;
        public List<Poi> pois;
        public List<MarkerExploreWay> cards;
    }

    public static class Poi {
        public String poiId;
        public String name;
        public String cityCode;
        public double lat;
        public double lng;
    }

    /** The device serial number that the host gives the module (setting tanlu.sn). */
    public static final String SN = "HOST-0001";

    public final Application app = RuntimeEnvironment.getApplication();
    public TanluBackend backend;
    public IMogoModuleProvider provider;
    public LauncherServices launcher;
    public MapServices map;
    public ActivityController<HostActivity> controller;
    public Fragment card;

    /** A new launcher process: ARouter initialised with the route tables and the module loaded. */
    public static ExampleHost load() throws Exception {
        ExampleHost host = new ExampleHost();
        host.newProcess();
        TipToast.init(host.app);
        host.backend = TanluBackend.start(Paths.get("example/backend.json"));
        System.setProperty("tanlu.backend", host.backend.url());
        System.setProperty("tanlu.sn", SN);
        PackageInfo info = host.app.getPackageManager().getPackageInfo(host.app.getPackageName(), 0);
        host.app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                        "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$mogolauncher",
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$mogomoduletanlu",
                        "com.alibaba.android.arouter.routes.ARouter$$Providers$$mogomoduletanlu")))
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .commit();
        ARouter.init(host.app);
        host.launcher = (LauncherServices) ARouter.getInstance().build("/cardmanager/api").navigation();
        host.map = (MapServices) ARouter.getInstance().build("/mapservices/api").navigation();
        HostData data = hostData();
        host.map.setLastKnowLocation(new MogoLocation(data.lat, data.lng, data.cityCode, data.adCode, data.address));
        for (Poi poi : data.pois) {
            host.map.addPoi(new MogoPoiItem(poi.poiId, poi.name, poi.cityCode, new MogoLatLng(poi.lat, poi.lng)));
        }
        host.provider = (IMogoModuleProvider) ARouter.getInstance().build("/tanlu/ui").navigation();
        return host;
    }

    /** The card added to the host activity and made the current card. */
    public ExampleHost showCard() {
        controller = Robolectric.buildActivity(HostActivity.class).setup();
        card = provider.createFragment(controller.get(), new Bundle());
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        launcher.switch2(provider.getModuleName());
        return this;
    }

    public static ExampleHost start() throws Exception {
        return load().showCard();
    }

    /** The reports that the host pushes to the card, read anew from example/host.json. */
    public static List<MarkerExploreWay> reports() throws Exception {
        return hostData().cards;
    }

    private static HostData hostData() throws Exception {
        // Media paths in the file are relative to example/; the launcher's loaders take absolute file URLs.
        String json = new String(Files.readAllBytes(Paths.get("example/host.json")), StandardCharsets.UTF_8)
                .replace("file:example/", new File("example").getAbsoluteFile().toURI().toString());
        return new Gson().fromJson(json, HostData.class);
    }

    public <T extends View> T view(int id) {
        return card.requireView().findViewById(id);
    }

    /** What the card shows, in one line. */
    public String describe() {
        if (view(R.id.layout_empty_data_show).getVisibility() == View.VISIBLE) {
            return "empty: " + ((TextView) view(R.id.tv_main_empty)).getText();
        }
        String media = view(R.id.video_player_main).getVisibility() == View.VISIBLE
                ? "video " + GSYVideoManager.instance().listener().getUrl() : "photo";
        return text(R.id.tv_information_media_content) + " | " + text(R.id.tv_distance_video) + " | "
                + text(R.id.tv_information_media_time) + " | " + media;
    }

    private String text(int id) {
        return String.valueOf(((TextView) view(id)).getText());
    }

    /** Lets time pass on the main thread, running what falls due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets time pass on the main thread until done holds, while worker threads (Rx, loaders, server) work. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            advance(20);
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the host waited 10 s in vain");
            }
            Thread.sleep(20);
        }
    }

    /** The card's activity destroyed and the backend stopped, as when the launcher stops. */
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    /**
     * Robolectric runs every test in one JVM, where a real launcher starts each run in a new process: clear what
     * a new process would not have, ARouter's tables and providers, the data the module kept, the playing video.
     */
    private void newProcess() throws Exception {
        for (String name : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = Class.forName(name).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        DataSetChangedAdapter.getInstance().setDelegate(null);
        DataSetChangedAdapter.getInstance().onDataSetChanged(null);
        GSYVideoManager.releaseAllVideos();
    }
}
