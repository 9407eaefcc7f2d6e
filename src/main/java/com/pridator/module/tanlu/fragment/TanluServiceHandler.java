/*
 * Static registry of the map, image-loading and data services the module uses. init resolves the
 * map service, image loader and data manager by router path. It then takes the POI search,
 * location client, marker manager, navigation and map UI controller from the map service. Every
 * getter returns null until init has run, and a second init replaces each field.
 */
package com.pridator.module.tanlu.fragment;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.map.location.IMogoLocationClient;
import com.pridator.map.marker.IMogoMarkerManager;
import com.pridator.map.navi.IMogoNavi;
import com.pridator.map.search.poisearch.IMogoPoiSearch;
import com.pridator.map.search.poisearch.query.MogoPoiSearchQuery;
import com.pridator.map.uicontroller.IMogoMapUIController;
import com.pridator.service.datamanager.IMogoDataManager;
import com.pridator.service.imageloader.IMogoImageloader;
import com.pridator.service.map.IMogoMapService;

public class TanluServiceHandler {

    /**
     * All fields are static, so these services are shared by every caller in the process.
     */
    private static IMogoMapService mMapService;

    private static IMogoPoiSearch mPoiSearch;

    private static IMogoLocationClient mLocationClient;

    private static IMogoMarkerManager mMarkerManager;

    private static IMogoNavi mNavi;

    private static IMogoMapUIController mMapUIController;

    private static IMogoImageloader mImageloader;

    private static IMogoDataManager mDataManager;

    static public void init(Context context) {
        mMapService = (IMogoMapService) ARouter.getInstance().build("/mapservices/api").navigation(context);
        mImageloader = (IMogoImageloader) ARouter.getInstance().build("/imageloader/api").navigation(context);
        // If the map service path resolved to null, this line throws NullPointerException; the
        // image loader is already set by then, and the fields below stay unset.
        mPoiSearch = mMapService.getPoiSearch(context,
                new MogoPoiSearchQuery());
        mLocationClient = mMapService.getSingletonLocationClient(context);
        mMarkerManager = mMapService.getMarkerManager(context);
        mNavi = mMapService.getNavi(context);
        mMapUIController = mMapService.getMapUIController();
        // Resolved last, so it is set only if every map-service call above succeeded.
        mDataManager = (IMogoDataManager) ARouter.getInstance().build("/datamanager/api").navigation(context);
    }

    public static IMogoMapService getMapService() {
        return mMapService;
    }

    public static IMogoPoiSearch getPoiSearch() {
        return mPoiSearch;
    }

    public static IMogoLocationClient getLocationClient() {
        return mLocationClient;
    }

    public static IMogoMarkerManager getMarkerManager() {
        return mMarkerManager;
    }

    public static IMogoNavi getNavi() {
        return mNavi;
    }

    public static IMogoMapUIController getMapUIController() {
        return mMapUIController;
    }

    public static IMogoImageloader getImageloader() {
        return mImageloader;
    }

    public static IMogoDataManager getDataManager() {
        return mDataManager;
    }
}
