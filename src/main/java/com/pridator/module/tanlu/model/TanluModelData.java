/*
 * Wraps the tanlu HTTP API: each request method builds a form map with ParamsProvider, usually
 * holding the device serial from Utils.getSn() and a Gson-encoded JSON payload, then subscribes to
 * a TanluApiService call on the io scheduler and observes on the Android main thread. Results go
 * to the caller's callback through onSuccess, and message-and-code errors go through onFail, while
 * the Throwable overloads call the base handler and log. The constructor must run first, since it
 * builds the API proxy every request uses. getNaviInfo and getNavigationLineData share state
 * through the NAVI_INFO shared-preferences entry, which getNaviInfo reads and may rewrite.
 */
package com.pridator.module.tanlu.model;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pridator.commons.data.BaseData;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.commons.network.ParamsProvider;
import com.pridator.commons.network.SubscribeImpl;
import com.pridator.commons.network.Utils;
import com.pridator.map.MogoLatLng;
import com.pridator.module.tanlu.callback.AlongTheWayCallback;
import com.pridator.module.tanlu.callback.NaviCallback;
import com.pridator.module.tanlu.callback.RoadLineCallback;
import com.pridator.module.tanlu.callback.UploadShareCallback;
import com.pridator.module.tanlu.callback.VoiceSearchCallback;
import com.pridator.module.tanlu.constant.HttpConst;
import com.pridator.module.tanlu.constant.TanluConstants;
import com.pridator.module.tanlu.net.TanluApiService;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.RequestOptions;
import com.pridator.utils.storage.SharedPrefsMgr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TanluModelData {
    private final static String TAG ="TanluModelData";
    /**
     * API proxy bound to the host chosen in the constructor; every request method goes through it.
     */
    private TanluApiService mTanluApiService;
    /**
     * Used to build request parameters and request options and to open shared preferences.
     */
    private final Context mContext;

    public TanluModelData(Context context) {
        Logger.d(TAG, "TanluModelData ------->");
        mContext = context;
        // Net mode 3 selects HttpConst.HOST_PRODUCT and any other mode selects HOST_TEST, so the
        // host is fixed for the life of this instance.
        String host = DebugConfig.getNetMode() == 3 ? HttpConst.HOST_PRODUCT : HttpConst.HOST_TEST;
        // The network service is looked up by route path through ARouter, and the cast expects
        // that route to yield an IMogoNetwork.
        IMogoNetwork mogoNetwork =(IMogoNetwork)
                ARouter.getInstance().build("/networkservices/api").navigation(context);
        mTanluApiService = (TanluApiService) mogoNetwork.create(TanluApiService.class, host);
    }

    /***
     * 创建向服务端获取数据的请求
     */

    public void getVoiceControlRoadData(String keywords, String cityId, Double lon,
                                        Double lat,String adCode, final VoiceSearchCallback callback){
        Gson gson = new Gson();
        // Center is built latitude first, (lat, lon), and the search also carries a fixed 50 next
        // to the keywords, city and ad code.
        SearchOnlineInfo searchInfo = new SearchOnlineInfo(keywords,cityId,50,new Center(lat,lon),adCode);
        String searchInformationStr = gson.toJson(searchInfo);
        // This list is ordered longitude then latitude, the reverse of Center: lon 116.4 and lat
        // 39.9 give [116.4, 39.9].
        List<Double> locationInfo = new ArrayList<>();
        locationInfo.add(lon);
        locationInfo.add(lat);
        // A circle of radius 20000 around the position, sent as getSnData alongside the search
        // JSON sent as data.
        LocationCarsWithRadius locCarsWithRadius = new LocationCarsWithRadius(locationInfo, 20000, "circle");
        String locCarsWithRadiusStr = gson.toJson(locCarsWithRadius);
        Logger.d(TAG, "getVoiceControlRoadData -------> " + Utils.getSn());
        Map<String, Object> params = new ParamsProvider.Builder(mContext)
                .append("sn",Utils.getSn())
                .append("data",searchInformationStr)
                .append("getSnData",locCarsWithRadiusStr)
                .build();
        // subscribeOn(io) keeps the HTTP call off the main thread, and observeOn(mainThread) lets
        // the callbacks below touch UI.
        mTanluApiService.searchOnLineInformation(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SubscribeImpl<VoiceSearchResult>(RequestOptions.create(mContext)) {
                    @Override
                    public void onSuccess(VoiceSearchResult data) {
                        // The base handler runs before the caller's callback.
                        super.onSuccess(data);
                        callback.onSuccess(data);
                        Logger.d(TAG, "getVoiceControlRoadData onSuccess ------>");
                    }

                    @Override
                    public void onError(String message, int code) {
                        super.onError(message, code);
                        callback.onFail(message, code);
                        Logger.e(TAG, "getVoiceControlRoadData onError message= " + message + ">>code =" + code);
                    }

                    // Throwable failures reach the caller through the base class, which hands them
                    // on to onError(message, code) above.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.d(TAG, "getVoiceControlRoadData onError ------> e= " + e.getMessage());
                    }
                });

    }

    /**
     * Sends only the serial and forwards the PathLineResult to the callback.
     */
    public void getRoadLineData(final RoadLineCallback callback){
        Logger.d(TAG, "getRoadLineData -------> =" + Utils.getSn());
        Map<String, Object> params = new ParamsProvider.Builder(mContext)
                .append("sn",Utils.getSn())
                .build();
        mTanluApiService.getRoadLineInfo(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SubscribeImpl<PathLineResult>(RequestOptions.create(mContext)) {
                    @Override
                    public void onSuccess(PathLineResult data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                        Logger.d(TAG, "getRoadLineData onSuccess ------>");
                    }

                    @Override
                    public void onError(String message, int code) {
                        super.onError(message, code);
                        callback.onFail(message, code);
                        Logger.e(TAG, "getRoadLineData onError message= " + message + ">>code =" + code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Logger.d(TAG, "getRoadLineData onError ------> e= " + e.getMessage());
                    }
                });

    }

    /**
     * Same request shape as getRoadLineData but on the getNaviRoadLineInfo endpoint; both share
     * RoadLineCallback and PathLineResult.
     */
    public void getNaviRoadLineInfo(final RoadLineCallback callback){
        Logger.d(TAG, "getNaviRoadLineInfo -------> =" + Utils.getSn());
        Map<String, Object> params = new ParamsProvider.Builder(mContext)
                .append("sn",Utils.getSn())
                .build();
        mTanluApiService.getNaviRoadLineInfo(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SubscribeImpl<PathLineResult>(RequestOptions.create(mContext)) {
                    @Override
                    public void onSuccess(PathLineResult data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                        Logger.d(TAG, "getNaviRoadLineInfo onSuccess ------>");
                    }

                    @Override
                    public void onError(String message, int code) {
                        super.onError(message, code);
                        callback.onFail(message, code);
                        Logger.e(TAG, "getNaviRoadLineInfo onError message= " + message + ">>code =" + code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Logger.d(TAG, "getNaviRoadLineInfo onError ------> e= " + e.getMessage());
                    }
                });

    }

    public void getNavigationLineData(Double lon, Double lat, final AlongTheWayCallback callback){
        Gson gson = new Gson();
        // When both coordinates are non-zero, getNaviInfo also replaces and persists the stored
        // start point, so the route below begins at the current position.
        NaviLatLngInfo naviInfo = getNaviInfo(lon,lat);
        // Without a stored navigation there is no route to search along.
        if (naviInfo == null) {
            callback.onFail("no navi_info", -1);
            return;
        }
        // The stored info is reduced to its start and end points, which are sent as onTheWayData.
        NaviLatLng naviLatLng = new NaviLatLng(naviInfo.fromStart(),naviInfo.toEnd());
        Logger.d(TAG, "getNavigationLineData -------> " + Utils.getSn());
        List<Double> locationInfo = new ArrayList<>();
        locationInfo.add(lon);
        locationInfo.add(lat);
        LocationCarsWithRadius locCarsWithRadius = new LocationCarsWithRadius(locationInfo, 20000, "circle");
        String locCarsWithRadiusStr = gson.toJson(locCarsWithRadius);
        Map<String, Object> params = new ParamsProvider.Builder(mContext)
                .append("onTheWayData",gson.toJson(naviLatLng))
                .append("getSnData",locCarsWithRadiusStr)
                .build();
        // Here the serial is passed as a separate argument instead of in the form map.
        mTanluApiService.requestInformationAlongTheWay(Utils.getSn(),params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SubscribeImpl<InformationAndLiveCarResult>(RequestOptions.create(mContext)) {
                    @Override
                    public void onSuccess(InformationAndLiveCarResult data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                        Logger.d(TAG, "getNavigationLineData onSuccess ------>");
                    }

                    @Override
                    public void onError(String message, int code) {
                        super.onError(message, code);
                        callback.onFail(message, code);
                        Logger.e(TAG, "getNavigationLineData onError message= " + message + ">>code =" + code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.d(TAG, "getNavigationLineData onError ------> e= " + e.getMessage());
                    }

                });

    }

    /**
     * Returns the NAVI_INFO entry decoded from JSON; when nothing is stored Gson yields null and
     * null is returned.
     */
    public NaviLatLngInfo getNaviInfo(Double lon, Double lat){
        String naviInfo =SharedPrefsMgr.getInstance(mContext).getString(TanluConstants.NAVI_INFO);
        Log.d(TAG,  " getNaviInfo naviInfo =" +naviInfo);
        NaviLatLngInfo locNaviInfo=new Gson().fromJson(naviInfo,NaviLatLngInfo.class);
        Log.d(TAG,"getLocNaviInfo lat = " + lat + "  -----> lon = " + lon);
        if(locNaviInfo!=null){
            // A coordinate of exactly 0 on either axis counts as no position and leaves the stored
            // info untouched; otherwise lat 39.9 and lon 116.4 are stored as the strings "39.9"
            // and "116.4" and written back, so later reads start from there.
            if(lon!=0&&lat!=0){
                locNaviInfo.setFromPoiLatitude(lat+"");
                locNaviInfo.setFromPoiLongitude(lon+"");
                SharedPrefsMgr.getInstance(mContext).putString(TanluConstants.NAVI_INFO,new Gson().toJson(locNaviInfo));
                return locNaviInfo;
            }
            return locNaviInfo;
        }
        return null;
    }

    public void addTrafficCheckInfo(String poiType, String poiImgUrl, String nickname, String headImgUrl,
                                    double lat, double lon, String address, final UploadShareCallback callback){
        Gson gson = new Gson();
        // Center again takes (lat, lon) in that order, matching the voice search request.
        UploadShareRoadInfo uploadInfo = new UploadShareRoadInfo(poiType,poiImgUrl,nickname,headImgUrl,
                                            new Center(lat,lon),address);
        String uploadShareStr = gson.toJson(uploadInfo);
        Logger.d(TAG, "addTrafficCheckInfo sn= " +Utils.getSn()+">> uploadShareStr ="+uploadShareStr);
        Map<String, Object> params = new ParamsProvider.Builder(mContext)
                .append("sn",Utils.getSn())
                .append("data",uploadShareStr)
                .build();
        // The reply is a plain BaseData, which is forwarded to the callback as is.
        mTanluApiService.uploadCheckTrafficInfor(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SubscribeImpl<BaseData>(RequestOptions.create(mContext)) {
                    @Override
                    public void onSuccess(BaseData data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                        Logger.d(TAG, "addTrafficCheckInfo onSuccess ------>");
                    }

                    @Override
                    public void onError(String message, int code) {
                        super.onError(message, code);
                        callback.onFail(message, code);
                        Logger.e(TAG, "addTrafficCheckInfo onError message= " + message + ">>code =" + code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Logger.d(TAG, "addTrafficCheckInfo onError ------> e= " + e.getMessage());
                    }
                });

    }

    /**
     * Formats each point as "lng,lat", longitude first: lat 39.9 and lng 116.4 become
     * "116.4,39.9". An empty list gives an empty list.
     */
    private List<String> getLatLngRequest(List<MogoLatLng> latLnglist) {
            List<String> resultList = new ArrayList<>();
            for (int i = 0; i < latLnglist.size(); i++) {
                resultList.add(latLnglist.get(i).lng + "," + latLnglist.get(i).lat);
            }
        return resultList;
    }

    public void getNaviInformation(List<MogoLatLng> mogoLatLnglist,final NaviCallback callback){
        Gson gson = new Gson();
        // A null list returns before any request, so the callback is never invoked.
        if (mogoLatLnglist == null) {
            return;
        }
        // The formatted points are sent together with a fixed 10 as the data JSON.
        NaviRoadRequest request = new NaviRoadRequest(getLatLngRequest(mogoLatLnglist), 10);
        String naviStr = gson.toJson(request);
        Log.d(TAG, "getNaviInformation naviStr = "+naviStr);
        Map<String, Object> params = new ParamsProvider.Builder(mContext)
                .append("sn", Utils.getSn())
                .append("data",naviStr)
                .build();
        mTanluApiService.getNaviInformation(params)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SubscribeImpl<NaviResult>(RequestOptions.create(mContext)) {
                    @Override
                    public void onSuccess(NaviResult data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                        Logger.d(TAG, "getNaviInformation onSuccess ------>");
                    }

                    @Override
                    public void onError(String message, int code) {
                        super.onError(message, code);
                        callback.onFail(message, code);
                        Logger.e(TAG, "getNaviInformation onError message= " + message + ">>code =" + code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Logger.d(TAG, "getNaviInformation onError ------> e= " + e.getMessage());
                    }
                });
    }

    }
