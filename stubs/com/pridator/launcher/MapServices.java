/* Stand-in for the car launcher's map service (the map engine is not to be had here): POI search over the POIs
 * the host holds, the last known location and the calculated route that the host sets, markers kept by owner,
 * and the route ways and camera centre recorded. Searches answer on the main thread, as the engine does. */
package com.pridator.launcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.map.MogoLatLng;
import com.pridator.map.location.IMogoLocationClient;
import com.pridator.map.location.IMogoLocationListener;
import com.pridator.map.location.MogoLocation;
import com.pridator.map.marker.IMogoMarker;
import com.pridator.map.marker.IMogoMarkerManager;
import com.pridator.map.marker.MogoMarkerOptions;
import com.pridator.map.navi.IMogoNavi;
import com.pridator.map.search.geo.IMogoGeoSearch;
import com.pridator.map.search.geo.MogoPoiItem;
import com.pridator.map.search.poisearch.IMogoPoiSearch;
import com.pridator.map.search.poisearch.IMogoPoiSearchListener;
import com.pridator.map.search.poisearch.MogoPoiResult;
import com.pridator.map.search.poisearch.query.MogoPoiSearchQuery;
import com.pridator.map.uicontroller.IMogoMapUIController;
import com.pridator.service.map.IMogoMapService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapServices implements IProvider, IMogoMapService, IMogoLocationClient, IMogoMarkerManager, IMogoNavi,
        IMogoMapUIController, IMogoGeoSearch {
    /** The result code of a search that ran. */
    public static final int SEARCH_OK = 1000;
    /** The result code of a POI-id search that found nothing. */
    public static final int SEARCH_NOT_FOUND = 1804;

    /** A route drawn on the map. */
    public static class RouteWay {
        public final MogoLatLng start;
        public final MogoLatLng end;
        public final List<MogoLatLng> passedBy;

        RouteWay(MogoLatLng start, MogoLatLng end, List<MogoLatLng> passedBy) {
            this.start = start;
            this.end = end;
            this.passedBy = passedBy;
        }
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<MogoPoiItem> mPois = new ArrayList<>();
    private final Map<String, List<IMogoMarker>> mMarkers = new LinkedHashMap<>();
    private final List<RouteWay> mRouteWays = new ArrayList<>();
    private final List<String> mPoiIdSearches = new ArrayList<>();
    private MogoLocation mLastKnowLocation;
    private List<MogoLatLng> mCalculatedPath;
    private MogoLatLng mCenter;

    @Override
    public void init(Context context) {
    }

    public void addPoi(MogoPoiItem poi) {
        mPois.add(poi);
    }

    public void setLastKnowLocation(MogoLocation location) {
        mLastKnowLocation = location;
    }

    public void setCalculatedPath(List<MogoLatLng> path) {
        mCalculatedPath = path;
    }

    @Override
    public IMogoPoiSearch getPoiSearch(Context context, final MogoPoiSearchQuery query) {
        return new IMogoPoiSearch() {
            private IMogoPoiSearchListener mListener;

            @Override
            public void setPoiSearchListener(IMogoPoiSearchListener listener) {
                mListener = listener;
            }

            /** POIs whose name holds the keyword, in the query's city when it names one. */
            @Override
            public void searchPOIAsyn() {
                final List<MogoPoiItem> found = new ArrayList<>();
                for (MogoPoiItem poi : mPois) {
                    if (poi.getName().contains(query.getKeyword())
                            && (query.getCity().isEmpty() || query.getCity().equals(poi.getCityCode()))) {
                        found.add(poi);
                    }
                }
                mMainHandler.post(() -> {
                    if (mListener != null) {
                        mListener.onPoiSearched(new MogoPoiResult(found), SEARCH_OK);
                    }
                });
            }

            @Override
            public void searchPOIIdAsyn(String poiId) {
                mPoiIdSearches.add(poiId);
                MogoPoiItem found = null;
                for (MogoPoiItem poi : mPois) {
                    if (poi.getPoiId().equals(poiId)) {
                        found = poi;
                    }
                }
                final MogoPoiItem result = found;
                mMainHandler.post(() -> {
                    if (mListener != null) {
                        mListener.onPoiItemSearched(result, result == null ? SEARCH_NOT_FOUND : SEARCH_OK);
                    }
                });
            }
        };
    }

    public List<String> getPoiIdSearches() {
        return mPoiIdSearches;
    }

    @Override
    public IMogoLocationClient getSingletonLocationClient(Context context) {
        return this;
    }

    @Override
    public MogoLocation getLastKnowLocation() {
        return mLastKnowLocation;
    }

    /** No listener is ever added through this client, so there is none to remove. */
    @Override
    public void removeLocationListener(IMogoLocationListener listener) {
    }

    @Override
    public IMogoMarkerManager getMarkerManager(Context context) {
        return this;
    }

    @Override
    public void addMarker(String owner, final MogoMarkerOptions options) {
        List<IMogoMarker> markers = mMarkers.get(owner);
        if (markers == null) {
            markers = new ArrayList<>();
            mMarkers.put(owner, markers);
        }
        final MogoLatLng position = new MogoLatLng(options.latitude, options.longitude);
        markers.add(new IMogoMarker() {
            @Override
            public MogoLatLng getPosition() {
                return position;
            }

            @Override
            public Object getObject() {
                return options.object;
            }
        });
    }

    @Override
    public void addMarkers(String owner, List<MogoMarkerOptions> options, boolean zoomToSpan) {
        for (MogoMarkerOptions option : options) {
            addMarker(owner, option);
        }
    }

    @Override
    public void removeMarkers(String owner) {
        mMarkers.remove(owner);
    }

    /** The markers of owner, in the order they were added; empty if none. */
    public List<IMogoMarker> getMarkers(String owner) {
        List<IMogoMarker> markers = mMarkers.get(owner);
        return markers == null ? new ArrayList<>() : markers;
    }

    @Override
    public void addRouteWay(Context context, MogoLatLng start, MogoLatLng end, List<MogoLatLng> passedBy) {
        mRouteWays.add(new RouteWay(start, end, passedBy));
    }

    public List<RouteWay> getRouteWays() {
        return mRouteWays;
    }

    @Override
    public IMogoNavi getNavi(Context context) {
        return this;
    }

    @Override
    public List<MogoLatLng> getCalculatedPathPos() {
        return mCalculatedPath;
    }

    @Override
    public IMogoMapUIController getMapUIController() {
        return this;
    }

    @Override
    public void moveToCenter(MogoLatLng latLng) {
        mCenter = latLng;
    }

    public MogoLatLng getCenter() {
        return mCenter;
    }

    @Override
    public IMogoGeoSearch getGeoSearch(Context context) {
        return this;
    }
}
