/*
 * Runs a road-condition card that fetches platform services through ARouter, keeps a list of
 * explore-way entries and shows one of them as a photo or an auto-started video. For navigation
 * and search results it also marks the entries on the map. Entries arrive from the data-set
 * adapter, from navigation start, and from a search intent whose keyword goes through a POI
 * search, then a road-data request, then convertData, marker replacement and display of entry 0.
 * onPerform and onDisable bracket the time the card is on screen through isCurrentPage, which
 * gates rendering, delayed playback, voice commands and card switching. EventBus events add share
 * markers, upload shares or draw route lines. onActivityCreated must run its init steps in order,
 * and onDestroyView unregisters them.
 */
package com.pridator.module.tanlu.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.commons.data.BaseData;
import com.pridator.commons.mvp.IView;
import com.pridator.commons.mvp.MvpFragment;
import com.pridator.commons.mvp.Presenter;
import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.IMogoVoiceCmdCallBack;
import com.pridator.map.MogoLatLng;
import com.pridator.map.listener.IMogoMapListener;
import com.pridator.map.location.IMogoLocationListener;
import com.pridator.map.location.MogoLocation;
import com.pridator.map.marker.IMogoMarker;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.map.marker.IMogoMarkerManager;
import com.pridator.map.marker.MogoMarkerOptions;
import com.pridator.map.model.MogoPoi;
import com.pridator.map.navi.IMogoNaviListener;
import com.pridator.map.navi.MogoNaviInfo;
import com.pridator.map.navi.MogoTraffic;
import com.pridator.map.search.geo.IMogoGeoSearch;
import com.pridator.map.search.geo.MogoPoiItem;
import com.pridator.map.search.poisearch.IMogoPoiSearch;
import com.pridator.map.search.poisearch.IMogoPoiSearchListener;
import com.pridator.map.search.poisearch.MogoPoiResult;
import com.pridator.map.search.poisearch.query.MogoPoiSearchQuery;
import com.pridator.map.uicontroller.EnumMapUI;
import com.pridator.map.uicontroller.IMogoMapUIController;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerExploreWayItem;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.common.entity.MarkerUserInfo;
import com.pridator.module.share.ShareControl;
import com.pridator.module.tanlu.R;
import com.pridator.module.tanlu.callback.DataSetChangedAdapter;
import com.pridator.module.tanlu.callback.NaviCallback;
import com.pridator.module.tanlu.callback.RoadLineCallback;
import com.pridator.module.tanlu.callback.UploadShareCallback;
import com.pridator.module.tanlu.callback.VoiceSearchCallback;
import com.pridator.module.tanlu.constant.TanluConstants;
import com.pridator.module.tanlu.model.Center;
import com.pridator.module.tanlu.model.Information;
import com.pridator.module.tanlu.model.Items;
import com.pridator.module.tanlu.model.NaviResult;
import com.pridator.module.tanlu.model.PathLineResult;
import com.pridator.module.tanlu.model.TanluModelData;
import com.pridator.module.tanlu.model.VoiceSearchResult;
import com.pridator.module.tanlu.model.event.MarkerInfo;
import com.pridator.module.tanlu.model.event.PushTypeInfo;
import com.pridator.module.tanlu.model.event.SharedialogEvent;
import com.pridator.module.tanlu.util.StringUitlKt;
import com.pridator.module.tanlu.util.Utils;
import com.pridator.module.tanlu.video.FullMediaActivity;
import com.pridator.module.tanlu.video.SimpleCoverVideoPlayer;
import com.pridator.module.tanlu.video.VideoInitKt;
import com.pridator.service.analytics.IMogoAnalytics;
import com.pridator.service.cardmanager.IMogoCardManager;
import com.pridator.service.datamanager.IMogoDataChangedListener;
import com.pridator.service.fragmentmanager.IMogoFragmentManager;
import com.pridator.service.imageloader.IMogoImageLoaderListener;
import com.pridator.service.imageloader.IMogoImageloader;
import com.pridator.service.intent.IMogoIntentListener;
import com.pridator.service.intent.IMogoIntentManager;
import com.pridator.service.map.IMogoMapService;
import com.pridator.service.module.IMogoModuleLifecycle;
import com.pridator.service.module.IMogoRegisterCenter;
import com.pridator.service.statusmanager.IMogoStatusManager;
import com.pridator.utils.TipToast;
import com.pridator.utils.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Road-condition card. It keeps one list of explore-way entries, shows one of them at a time as a
 * photo or a video, and swaps the list when a navigation, voice-search or data-set update arrives.
 * The key TanluConstants.MODEL_NAME ("CARD_TYPE_ROAD_CONDITION") ties together the lifecycle, navigation and marker-click
 * registrations, the owner of the map markers, and the card switch.
 */
public class TanluCardViewFragment extends MvpFragment<IView, Presenter<IView>> implements IView
        , IMogoMarkerClickListener, IMogoModuleLifecycle,
        IMogoMapListener, IMogoPoiSearchListener, IMogoLocationListener
        , View.OnClickListener, IMogoDataChangedListener {

    /**
     * Used as the log tag, as the play tag given to every video build, and as the caller key
     * moveToMarcker passes to the status manager.
     */
    private static final String TAG = "TanluCardViewFragment";
    /**
     * refreshVideoData makes this player visible and refreshPhotoData hides it, so its visibility
     * also records which kind of entry is on screen.
     */
    SimpleCoverVideoPlayer simpleCoverVideoPlayer;
    /**
     * Photo view, shown by refreshPhotoData and hidden by refreshVideoData, so exactly one of it
     * and the player is visible once an entry has been shown.
     */
    ImageView autoZoomInImageView;
    private IMogoMarkerManager mMarkerManager;
    private IMogoMapService mMogoMapService;
    private IMogoCardManager iMogoCardManager;
    private IMogoStatusManager mMogoStatusManager;
    private IMogoIntentManager mogoIntentManager;
    private IMogoMapUIController mMapUIController;
    private IMogoAnalytics mAnalytics;
    private IMogoGeoSearch mIMogoGeoSearch;
    private IMogoFragmentManager mIMogoFragmentManager;
    /**
     * Format string loaded by initStrings; speakSuccessVoice fills its single placeholder with the
     * result count and appends the service description.
     */
    private String voiceGetInfoMationTts;
    /**
     * Loaded by initStrings; index 2 is read directly and speakSuccessVoice picks a random index
     * from 0 to 2, so the array needs at least three entries.
     */
    private String[] searchfaileVoiceStrings;
    /**
     * One builder shared by every play path; each use sets the URL, cache flag and tag again
     * before build, so nothing from an earlier entry is carried over in those settings.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    /**
     * Video URL of the last video entry shown. It is read by the voice play command and the
     * full-screen listener, so it still holds the last video after a photo entry replaces it.
     */
    private String mVideoUrl = "";
    private String mImageUrl = "";
    private String mTitle = "";
    private long mGenerateTime = 0L;
    private IMogoImageloader mogoImageloader;
    private TextView mPreviousTv;
    private TextView mNextTv;
    private RelativeLayout mRootLayout;
    private RelativeLayout mEmptyLayout;
    private TextView mEmptyTv;
    private TextView mAddressTv;
    private TextView mDistanceTv;
    private TextView mTimeTv;
    /**
     * Cleared and refilled in place by initData, getNavigationData and getVoiceControlRoadData; it
     * is only reassigned when it is null in initData. All index-based navigation and marker
     * matching reads it.
     */
    private List<MarkerExploreWay> markerExploreWayList = new ArrayList<>();
    /**
     * Index into markerExploreWayList of the entry on screen. Search and navigation results reset
     * it to 0 when they replace a non-empty list, and onDataSetChanged resets it too.
     */
    private int currentPosition = 0;
    /**
     * Share marker icon, decoded again in onMarkerInfo for each of the three known share types; it
     * is not used for other types.
     */
    private Bitmap mMarkerIcon;
    /**
     * Icon picked per information item in the two marker loops; when a traffic type matches none
     * of the branches, the icon left from the previous item or an earlier call is used, and it
     * stays null if no branch has ever matched.
     */
    private Bitmap multiMarkerIcon;
    /**
     * Created on demand by initModelData; every network request of this card goes through it, so
     * it must exist before any navigation, voice search, share upload or route request.
     */
    private TanluModelData mTanluModelData;
    /**
     * Route points sampled by drawMapLine and handed to addRouteWay; rebuilt on every draw.
     */
    private List<MogoLatLng> passedByPoints;
    private IMogoRegisterCenter mMogoRegisterCenter;
    /**
     * Location keyword taken from the last search intent; onPoiSearched compares it to decide
     * which coordinates to use, and trackVoiceSearch reports it.
     */
    private String mKeywords;
    /**
     * True from onPerform until onDisable; it decides whether onDataSetChanged renders at once,
     * whether results switch the card manager to this card, and whether mDelayRunnable still
     * plays.
     */
    private boolean isCurrentPage;
    /**
     * Main-looper handler that renderCardViews posts mDelayRunnable to and onDisable removes it
     * from; its handleMessage adds nothing to the default behaviour.
     */
    private Handler mMsgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        // Single layout that holds both the data view (player, photo, texts, previous/next) and
        // the empty view; initViews looks up all of them from it.
        return R.layout.tanlu_item_main_media_recycler;
    }

    @Override
    protected void initViews() {
        //必须需要初始化
        VideoInitKt.initVideo();
        simpleCoverVideoPlayer = findViewById(R.id.video_player_main);
        autoZoomInImageView = findViewById(R.id.tanlu_photo_imageView);
        mPreviousTv = findViewById(R.id.tv_previous_res);
        mNextTv = findViewById(R.id.tv_next_res);
        mRootLayout = findViewById(R.id.layout_data_show);
        mEmptyLayout = findViewById(R.id.layout_empty_data_show);

        mEmptyTv = findViewById(R.id.tv_main_empty);
        mAddressTv = findViewById(R.id.tv_information_media_content);
        mDistanceTv = findViewById(R.id.tv_distance_video);
        mTimeTv = findViewById(R.id.tv_information_media_time);

        mPreviousTv.setOnClickListener(this);
        mNextTv.setOnClickListener(this);
        mEmptyTv.setOnClickListener(this);
        // Plays the video on screen full screen, with what refreshVideoData kept of its entry.
        simpleCoverVideoPlayer.setFullClickListener(v -> FullMediaActivity.Companion.launch(
                getActivity(), mVideoUrl, mImageUrl, mTitle, mGenerateTime));
        // The card starts in video mode; the first photo entry shown swaps the two views.
        simpleCoverVideoPlayer.setVisibility(View.VISIBLE);
        autoZoomInImageView.setVisibility(View.GONE);
    }

    /**
     * Looks up every service through its ARouter path and stores it in a field that the rest of
     * the fragment reads, so it must run before initMap, initListener and any data callback. The
     * marker manager, UI controller and geo search come from the map service, which is why that
     * lookup comes first.
     */
    private void initInterface() {

        mogoImageloader = (IMogoImageloader) ARouter.getInstance()
                .build("/imageloader/api").navigation();

        mMogoMapService = (IMogoMapService) ARouter
                .getInstance()
                .build("/mapservices/api")
                .navigation(getActivity());


        mMarkerManager = mMogoMapService.getMarkerManager(getContext());

        mMapUIController = mMogoMapService.getMapUIController();

        mIMogoGeoSearch = mMogoMapService.getGeoSearch(getContext());

        iMogoCardManager = (IMogoCardManager) ARouter
                .getInstance()
                .build("/cardmanager/api")
                .navigation(getActivity());

        mMogoRegisterCenter = (IMogoRegisterCenter) ARouter
                .getInstance()
                .build("/registercenter/api")
                .navigation(getContext());

        // Registering under MODEL_NAME is what delivers accOn, onPerform and onDisable to this
        // fragment; onDestroyView removes it with the same key.
        mMogoRegisterCenter
                .registerMogoModuleLifecycle(
                        TanluConstants.MODEL_NAME,
                        this);
        mogoIntentManager = (IMogoIntentManager) ARouter
                .getInstance()
                .build("/intentmanager/api")
                .navigation(getContext());


        mMogoStatusManager = (IMogoStatusManager) ARouter
                .getInstance()
                .build("/statusmanager/api")
                .navigation(getContext());


        mAnalytics = (IMogoAnalytics) ARouter.getInstance()
                .build("/utils/analytics").navigation(getContext());

        mIMogoFragmentManager = (IMogoFragmentManager) ARouter.getInstance()
                .build("/fragmentmanager/api").navigation(getContext());

        // After this, onDataSetChanged on this fragment receives every later data update, until
        // onDestroyView.
        DataSetChangedAdapter.getInstance().setDelegate(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter follows the view lifecycle from here; onDestroyView removes the observer
        // again.
        getViewLifecycleOwner().getLifecycle().addObserver(mPresenter);
        // Registration enables the three @Subscribe handlers below on the main thread;
        // onDestroyView unregisters.
        EventBus.getDefault().register(this);

        // Order matters: initInterface sets the register center and intent manager that initMap
        // and initListener use, initModelData must precede any request, and initStrings must
        // precede any spoken result.
        initInterface();
        initModelData();
        initMap();
        initStrings();
        initListener();

        Log.d(TAG, "onActivityCreated ------>");
        // Takes whatever list the adapter already holds without drawing it; the first onPerform
        // renders it.
        initData(DataSetChangedAdapter.getInstance().getData());
        // Broadcasts share type 0 once per view creation, before any user action.
        sendShareReceiver("0");
    }

    /**
     * Idempotent: a model created once is kept, so the call from onStartNavi only creates one if
     * this one is missing.
     */
    private void initModelData() {

        if (mTanluModelData == null) {
            mTanluModelData = new TanluModelData(getContext());
        }
    }


    private void initMap() {
        // Of all navigation callbacks only onStartNavi acts; the others are empty, so stopping
        // navigation leaves the list and markers as they are.
        mMogoRegisterCenter.registerMogoNaviListener(TanluConstants.MODEL_NAME, new IMogoNaviListener() {
            @Override
            public void onInitNaviFailure() {

            }

            @Override
            public void onInitNaviSuccess() {

            }

            @Override
            public void onNaviInfoUpdate(MogoNaviInfo naviInfo) {

            }

            @Override
            public void onStartNavi() {

                // Makes sure the model exists, then requests road information along the path
                // calculated for the navigation that just started.
                initModelData();
                getNavigationData();
            }

            @Override
            public void onStopNavi() {

            }

            @Override
            public void onCalculateSuccess() {

            }

            @Override
            public void onoCalculateFailed() {

            }

            @Override
            public void onUpdateTraffic(MogoTraffic mogoTraffic) {

            }
        });


        // Marker clicks for MODEL_NAME come here, not to the fragment's own onMarkerClicked.
        mMogoRegisterCenter.registerMogoMarkerClickListener(TanluConstants.MODEL_NAME
                , new IMogoMarkerClickListener() {
                            @Override
                            public boolean onMarkerClicked(IMogoMarker marker) {


                                // Records a launcher icon click of type 2 before any entry lookup.
                                Map<String, Object> properties = new HashMap<>();
                                properties.put("type", "2");
                                mAnalytics.track(TanluConstants.LAUNCHER_ICON_CLICK, properties);

                                // The data layout is shown before the entry is known, so a click
                                // on an empty list leaves an empty data layout on screen.
                                mEmptyLayout.setVisibility(View.GONE);
                                mRootLayout.setVisibility(View.VISIBLE);
                                // Markers carrying a MarkerShowEntity bound to a MarkerExploreWay
                                // give that entry directly; any other marker falls back to a
                                // search of the list.
                                MarkerExploreWay exploreWay = extractFromMarker(marker);
                                if (exploreWay == null) {

                                    // The list is matched by exact double equality on latitude
                                    // alone, and the first hit wins. Example: latitudes [30.1,
                                    // 30.2, 30.2] and a click at 30.2 give position 1; with no hit
                                    // currentPosition keeps its earlier value.
                                    double sLat = marker.getPosition().lat;

                                    for (int i = 0; i < markerExploreWayList.size(); i++) {
                                        if (markerExploreWayList.get(i).getLocation().getLat() == sLat) {
                                            currentPosition = i;
                                            break;
                                        }
                                    }
                                    Log.d(TAG, "onMarkerClicked 自己打点数据 currentPosition = " + currentPosition);

                                    // With an empty list, or a position left outside it, nothing is shown.
                                    if (currentPosition >= 0 && currentPosition < markerExploreWayList.size()) {
                                        handleMarkerExploreWay(markerExploreWayList.get(currentPosition));
                                    }
                                    return false;
                                }

                                // The bound entry is shown even if no list entry has its latitude;
                                // this loop only moves currentPosition so previous and next
                                // continue from the clicked entry.
                                double cLat = exploreWay.getLocation().getLat();
                                for (int i = 0; i < markerExploreWayList.size(); i++) {
                                    if (markerExploreWayList.get(i).getLocation().getLat() == cLat) {
                                        currentPosition = i;
                                        break;
                                    }
                                }

                                Log.d(TAG, "onMarkerClicked 大而全数据 currentPosition = " + currentPosition);

                                handleMarkerExploreWay(exploreWay);


                                return false;
                            }
                        }
        );
    }


    private void searchPlace(String location) {

        // The query is limited to the city code of the last known location, so the keyword is
        // searched in the car's current city.
        String cityCode = TanluServiceHandler.getLocationClient().getLastKnowLocation().getCityCode();
        MogoPoiSearchQuery query = new MogoPoiSearchQuery(location, "", cityCode);


        IMogoPoiSearch mMogoPoiSearch = mMogoMapService.getPoiSearch(getContext(), query);

        // Results arrive asynchronously in onPoiSearched because this fragment is the listener; a
        // new search object is built per keyword.
        mMogoPoiSearch.setPoiSearchListener(this);

        mMogoPoiSearch.searchPOIAsyn();
    }


    private void initListener() {
        // All five intents share one listener, which dispatches on the intent string;
        // onDestroyView unregisters the same five keys.
        mogoIntentManager.registerIntentListener(TanluConstants.UPLOAD_ROAD_CONDITION, mogoIntentListener);
        mogoIntentManager.registerIntentListener(TanluConstants.SPECIFIEDROAD_SEARCH, mogoIntentListener);


        // 分享封路
        mogoIntentManager.registerIntentListener(TanluConstants.SHARE_ROAD_CLOSURE, mogoIntentListener);
        // 分享交通提示
        mogoIntentManager.registerIntentListener(TanluConstants.SHARE_TRAFFIC_CHECK, mogoIntentListener);
        mogoIntentManager.registerIntentListener(TanluConstants.GO_TO_SHARE, mogoIntentListener);


    }

    private IMogoIntentListener mogoIntentListener = new IMogoIntentListener() {

        @Override
        public void onIntentReceived(String intentStr, Intent intent) {

            // Only the specified-road search reads this extra; the other branches ignore it.
            String data = intent.getStringExtra("data");
            Logger.d(TAG, "唤醒  mogoIntentListener intentStr =" + intentStr + ">>data =" + data);

            if (intentStr.equals(TanluConstants.SPECIFIEDROAD_SEARCH)) {
                try {
                    // The extra must be a JSON object with a location field; invalid JSON or a
                    // missing field ends in the catch, no search starts and mKeywords keeps its
                    // earlier value.
                    JSONObject jsonObject = new JSONObject(data);
                    mKeywords = jsonObject.get("location").toString();
                    Logger.d(TAG, "mogoIntentListener specified mKeywords = " + mKeywords);
                    // 进行命令词搜索
                    searchPlace(mKeywords);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (intentStr.equals(TanluConstants.UPLOAD_ROAD_CONDITION)) {
                // 上报路况
                traceTanluData("2");
                // Each share branch broadcasts its own type and records its own share type before
                // closing the dialog: upload sends 1 and 1, road closure 3 and 4, traffic check 2
                // and 3.
                sendShareReceiver("1");
                Logger.d(TAG, "mogoIntentListener 上报路况 ----> ");
                traceTypeData("1");
                ShareControl.getInstance(getActivity()).dismissDialog();
            } else if (intentStr.equals(TanluConstants.SHARE_ROAD_CLOSURE)) {
                // 道路封路
                sendShareReceiver("3");
                Logger.d(TAG, "mogoIntentListener 分享封路 ----> ");
                traceTypeData("4");
                ShareControl.getInstance(getActivity()).dismissDialog();
            } else if (intentStr.equals(TanluConstants.SHARE_TRAFFIC_CHECK)) {
                // 交通检查
                sendShareReceiver("2");
                Logger.d(TAG, "mogoIntentListener 分享交通检查 ----> ");
                traceTypeData("3");
                ShareControl.getInstance(getActivity()).dismissDialog();
            } else if (intentStr.equals(TanluConstants.GO_TO_SHARE)) {
                //接收到我要分享
                ShareControl.getInstance(getActivity()).showDialog();

                // Unlike the other branches this opens the share dialog instead of closing it, and
                // records a share click from source 2.
                Logger.d(TAG, "mogoIntentListener 我要分享 ----> ");
                traceData("2");
            }
        }
    };


    /**
     * Registered for the three voice commands in onPerform and unregistered in onDisable, so it
     * only hears commands while the card is on screen; only onCmdSelected acts.
     */
    private IMogoVoiceCmdCallBack mogoVoiceListener = new IMogoVoiceCmdCallBack() {
        @Override
        public void onSpeakEnd(String s) {

        }

        @Override
        public void onSpeakSelectTimeOut(String s) {

        }

        @Override
        public void onCmdCancel(String s) {

        }

        @Override
        public void onCmdAction(String s) {

        }

        @Override
        public void onCmdSelected(String cmd) {

            Log.d(TAG, "mogoVoiceListener  cmd = " + cmd);
            // The player is visible only while a video entry is on screen; a photo entry hides it.
            if (cmd.equals(TanluConstants.PLAY_VIDEO) && simpleCoverVideoPlayer.getVisibility() == View.VISIBLE) {
                // 播放
                gsyVideoOptionBuilder.setUrl(mVideoUrl)
                        .setCacheWithPlay(false)
                        .setPlayTag(TAG)
                        .build(simpleCoverVideoPlayer);
                // Pressing start right after build starts playback the same way refreshVideoData
                // does, and each voice play is recorded as a video play.
                simpleCoverVideoPlayer.getStartButton().performClick();
                traceVideoPlayStatusData();
            } else if (cmd.equals(TanluConstants.THE_PREVIOUS)) {
                // Voice previous and next share the button handlers, including the wrap-around and
                // the map move.
                handlePrevious();
            } else if (cmd.equals(TanluConstants.THE_NEXT)) {
                handleNext();
            }
        }
    };

    /**
     * Records a share type event with the given value under "type".
     */
    private void traceTypeData(String s) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("type", s);
        mAnalytics.track(TanluConstants.LAUNCHER_SHARE_TYPE, properties);
    }

    /**
     * Records a share click with its source under "from".
     */
    private void traceData(String s) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("from", s);
        mAnalytics.track(TanluConstants.LAUNCHER_SHARE_CLICK, properties);
    }

    /**
     * Records a user upload event with the given value under "type".
     */
    private void traceTanluData(String s) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("type", s);
        mAnalytics.track(TanluConstants.CARNET_USER_UPLOAD, properties);
    }

    /**
     * Fires an implicit broadcast carrying the share type; the codes used here are 0 at view
     * creation, 1 for upload and for a click on the empty view, 2 for traffic check and 3 for road
     * closure.
     */
    private void sendShareReceiver(String type) {
        Logger.d(TAG, "TanluCardViewFragment sendShareReceiver ---->");
        Intent intent = new Intent();
        intent.setAction("com.zhidao.roadcondition.share");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in packages that are in
        // the stopped state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("type", type);
        getContext().sendBroadcast(intent);
    }

    private MarkerExploreWay extractFromMarker(IMogoMarker marker) {
        // Returns the bound entry only when the marker holds a MarkerShowEntity whose bound object
        // is a MarkerExploreWay; a null marker or any other object gives null.
        if (marker == null) {
            return null;
        }
        if (marker.getObject() instanceof MarkerShowEntity) {

            MarkerShowEntity markerShowEntity = (MarkerShowEntity) marker.getObject();

            if (markerShowEntity.getBindObj() instanceof MarkerExploreWay) {

                return (MarkerExploreWay) markerShowEntity.getBindObj();
            }
        }

        return null;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The empty view's text is also clickable and sends share type 1, the same broadcast an
        // upload intent sends.
        if (id == R.id.tv_previous_res) {
            // 前一个资源
            handlePrevious();
        } else if (id == R.id.tv_next_res) {
            // 后一个资源
            handleNext();

        } else if (id == R.id.tv_main_empty) {
            // 分享

            sendShareReceiver("1");
        }
    }

    /**
     * Steps back one entry. From entry 0, currentPosition is reset to the list size so the
     * decrement lands on the last entry. Example with size 3: 0 becomes 3, then 2.
     */
    private void handlePrevious() {

        Log.e(TAG, " tv_previous_res --1-> currentPosition = " + currentPosition
                + " >> size= " + markerExploreWayList.size());

        if (currentPosition <= 0) {
            currentPosition = markerExploreWayList.size();
        }
        currentPosition = currentPosition - 1;


        Log.d(TAG, " tv_previous_res  --2-> currentPosition = " + currentPosition
                + " >> size= " + markerExploreWayList.size());

        // Only an empty list leaves -1 here, and then nothing is shown.
        if (markerExploreWayList.size() > currentPosition && currentPosition >= 0) {
            handleMarkerExploreWay(markerExploreWayList.get(currentPosition));
            // Buttons and voice commands also center the map on the new entry; marker clicks and
            // new results do not move the map through this path.
            moveToMarcker(markerExploreWayList.get(currentPosition).getLocation().getLat(),
                    markerExploreWayList.get(currentPosition).getLocation().getLon());
        }


    }

    /**
     * Steps forward one entry. Position is reset to 0 once the increment reaches the list size.
     * Example with size 3: position 2 becomes 3, then 0.
     */
    private void handleNext() {

        Log.d(TAG, " tv_next_res  --1-> currentPosition = " + currentPosition
                + " >> size= " + markerExploreWayList.size());

        currentPosition = currentPosition + 1;
        if (currentPosition >= markerExploreWayList.size()) {
            currentPosition = 0;
        }

        Log.d(TAG, " tv_next_res  --2-> currentPosition = " + currentPosition
                + " >> size= " + markerExploreWayList.size());

        // Only an empty list fails this, and then nothing is shown.
        if (markerExploreWayList.size() > currentPosition) {
            handleMarkerExploreWay(markerExploreWayList.get(currentPosition));
            // Same map move as in handlePrevious, for the entry just shown.
            moveToMarcker(markerExploreWayList.get(currentPosition).getLocation().getLat(),
                    markerExploreWayList.get(currentPosition).getLocation().getLon());
        }
    }

    private void moveToMarcker(double datalat, double datalon) {
        MogoLatLng latLng = new MogoLatLng(datalat,
                datalon);
        // Marks the user-interaction status under TAG before the camera moves, unlike the search
        // path, which uses MODEL_NAME as the key.
        mMogoStatusManager.setUserInteractionStatus(TAG, true, false);

        mMapUIController.moveToCenter(latLng);
    }

    @Override
    public boolean onMarkerClicked(IMogoMarker marker) {
        // The fragment's own listener method only returns true; the clicks that change the card go
        // through the listener registered in initMap.
        return true;
    }

    private void handleMarkerExploreWay(MarkerExploreWay markerExploreWay) {

        if (markerExploreWay != null) {
            Log.d(TAG, "markerExploreWay.getFileType() =" + markerExploreWay.getFileType());

            // File type is compared as a double: 0.0 shows a photo and 1.0 a video; any other
            // value changes nothing on screen.
            if (markerExploreWay.getFileType() == 0.0) {
                //照片
                refreshPhotoData(markerExploreWay);

            } else if (markerExploreWay.getFileType() == 1.0) {
                //视频
                refreshVideoData(markerExploreWay);

            }
        } else {
            // A null entry is only logged, so the card keeps its previous content.
            Log.e(TAG, "handleMarkerExploreWay == null");
        }

    }


    private void refreshVideoData(MarkerExploreWay markerExploreWay) {

        // Entries whose item list is null or empty are ignored and the previous content stays.
        if (markerExploreWay.getItems() == null) {

            return;
        }
        if (markerExploreWay.getItems().size() == 0) {
            return;
        }
        // Only the first item is played; convertMediaData keeps at most one item anyway.
        String videoUrl = markerExploreWay.getItems().get(0).getUrl();

        mImageUrl = markerExploreWay.getItems().get(0).getThumbnail();

        // Time and title are kept for the full-screen launcher, which receives the same entry the
        // card shows.
        mGenerateTime = markerExploreWay.getGenerateTime();
        mTitle = markerExploreWay.getAddr();

        mAddressTv.setText(markerExploreWay.getAddr());
        mDistanceTv.setText(Utils.handleDistance(markerExploreWay.getDistance()));
        mTimeTv.setText(StringUitlKt.formatDate(markerExploreWay.getGenerateTime()));

        autoZoomInImageView.setVisibility(View.GONE);
        simpleCoverVideoPlayer.setVisibility(View.VISIBLE);

        // Stored before the build so the voice play command and the full-screen listener replay
        // this entry.
        mVideoUrl = videoUrl;

        // The cover is loaded before the builder attaches the URL, so the thumbnail shows while
        // the video loads.
        simpleCoverVideoPlayer.loadCoverImage(mImageUrl, getContext());
        gsyVideoOptionBuilder.setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setPlayTag(TAG)
                .build(simpleCoverVideoPlayer);

        // Every shown video entry starts by itself and is recorded as a play, whether it came from
        // a click, a button, a voice command or a new result.
        simpleCoverVideoPlayer.getStartButton().performClick();

        traceVideoPlayStatusData();

        Log.d(TAG, "videoUrl = " + videoUrl);

        if (mImageUrl == null) {

            return;
        }

    }

    private void traceVideoPlayStatusData() {
        // Records a video play with no properties.
        mAnalytics.track(TanluConstants.CARNET_USER_VIDEO_PLAY, null);
    }


    private void refreshPhotoData(MarkerExploreWay markerExploreWay) {

        // Same item guard as refreshVideoData: without a first item the previous content stays.
        if (markerExploreWay.getItems() == null) {

            return;
        }
        if (markerExploreWay.getItems().size() == 0) {
            return;
        }

        mAddressTv.setText(markerExploreWay.getAddr());
        mDistanceTv.setText(Utils.handleDistance(markerExploreWay.getDistance()));
        mTimeTv.setText(StringUitlKt.formatDate(markerExploreWay.getGenerateTime()));

        // The photo is loaded from the item's URL, not its thumbnail field.
        String thumbnailUrl = markerExploreWay.getItems().get(0).getUrl();
        Logger.d(TAG, "refreshPhoto thumbnailUrl ------>" + thumbnailUrl);

        // Views are swapped before the download finishes, so the previous bitmap stays in the
        // image view until onCompleted replaces it.
        simpleCoverVideoPlayer.setVisibility(View.GONE);
        autoZoomInImageView.setVisibility(View.VISIBLE);

        mogoImageloader.downloadImage(getActivity(), thumbnailUrl,
                new IMogoImageLoaderListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(Bitmap bitmap) {
                        // On failure the image view keeps whatever bitmap it showed before.
                        autoZoomInImageView.setImageBitmap(bitmap);

                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "onFailure ------>" + e);
                    }
                });


    }

    @NonNull
    @Override
    protected Presenter createPresenter() {
        // Anonymous presenter with no behaviour of its own; onActivityCreated attaches it to the
        // view lifecycle.
        return new Presenter<IView>(this) {
        };
    }

    @Override
    public void accOn() {

    }


    @Override
    public void onPerform() {

        //注册语音唤醒命令
        AIAssist.getInstance(getActivity()).registerUnWakeupCommand(
                TanluConstants.PLAY_VIDEO, TanluConstants.CMD_PLAY_ROAD_CONDITION, mogoVoiceListener);

        AIAssist.getInstance(getActivity()).registerUnWakeupCommand(
                TanluConstants.THE_PREVIOUS, TanluConstants.CMD_THE_PREVIOUS, mogoVoiceListener);

        AIAssist.getInstance(getActivity()).registerUnWakeupCommand(
                TanluConstants.THE_NEXT, TanluConstants.CMD_THE_NEXT, mogoVoiceListener);

        // Set before rendering so mDelayRunnable, which runs later, sees the card as current.
        isCurrentPage = true;
        Logger.d(TAG, "tanlu卡片 onPerform  有效 ---->");
        renderCardViews();
    }

    private void renderCardViews() {

        // An empty list shows the empty layout with its HTML text and schedules no playback.
        if (markerExploreWayList == null || markerExploreWayList.size() <= 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRootLayout.setVisibility(View.GONE);
            mEmptyTv.setText(Html.fromHtml(getContext().getString(R.string.main_empty_content)));
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mRootLayout.setVisibility(View.VISIBLE);
            Logger.d(TAG, "onPerform markers.size() =" + markerExploreWayList.size());
            Log.d("TAG", "tanlu卡片 onPerform  有效 markerExploreWayList.size() =" + markerExploreWayList.size());
            // With a single entry there is nothing to step to, so both navigation buttons are
            // hidden.
            if (markerExploreWayList.size() == 1) {
                mPreviousTv.setVisibility(View.GONE);
                mNextTv.setVisibility(View.GONE);
            } else {
                mPreviousTv.setVisibility(View.VISIBLE);
                mNextTv.setVisibility(View.VISIBLE);
            }
            // Entry 0 is shown one second later; the runnable rechecks isCurrentPage and the
            // fragment state at that time, and onDisable cancels it if the card goes away first.
            mMsgHandler.postDelayed(mDelayRunnable, 1000);
        }

    }

    /**
     * Entry 0 last shown by mDelayRunnable; it is compared by reference, so a rebuilt list with
     * new objects counts as new even when its content is equal.
     */
    private MarkerExploreWay mLastPlayEntity = null;
    private Runnable mDelayRunnable = new Runnable() {
        @Override
        public void run() {
            // The card may have left the screen during the one-second delay.
            if (!isCurrentPage) {
                return;
            }
            if (TanluCardViewFragment.this.isRemoving() || TanluCardViewFragment.this.isDetached()) {
                return;
            }
            try {
                // Always entry 0, whatever currentPosition is; if the list became empty during the
                // delay, get throws and the catch leaves the screen as it is.
                MarkerExploreWay entity = markerExploreWayList.get(0);
                if (mLastPlayEntity == entity) {
                    // The same entry 0 is only resumed, not rebuilt, so the video on screen (the
                    // player is visible only for a video entry) continues where onDisable paused it.
                    if (simpleCoverVideoPlayer.getVisibility() == View.VISIBLE) {
                        simpleCoverVideoPlayer.getGSYVideoManager().start();
                    }
                } else {
                    // Remembered before showing so that the next delayed run for the same entry
                    // resumes instead of restarting.
                    mLastPlayEntity = entity;
                    handleMarkerExploreWay(entity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onTouch(MotionEvent event) {

    }

    @Override
    public void onPOIClick(MogoPoi mogoPoi) {

        // 地图中poi选择
        if (mogoPoi != null) {
            // Shows the POI name as a toast and starts an id search through TanluServiceHandler's
            // POI search, not through the listener set up in searchPlace.
            TipToast.shortTip(mogoPoi.getName());
            TanluServiceHandler
                    .getPoiSearch()
                    .searchPOIIdAsyn(mogoPoi.getPoiId());

        }
    }

    @Override
    public void onPoiSearched(MogoPoiResult poiResult, int result) {
        // Only result code 1000 goes on to the POI list; any other code speaks the failure string
        // at index 2.
        if (result == 1000) {

            if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                // Only the first POI is used.
                MogoPoiItem poi = poiResult.getPois().get(0);
                MogoLatLng latLon = poi.getPoint();

                Double longitude ;
                Double latitude;

                // For the fixed keyword compared here the car's last known position replaces the
                // POI point, both when POIs are found and when none are, so that keyword never
                // reaches the failure voice on an empty POI list.
                if (mKeywords.equals("附近")) {
                    Logger.d(TAG,"附近 ----1---");
                    longitude = TanluServiceHandler.getLocationClient().getLastKnowLocation().getLongitude();
                    latitude = TanluServiceHandler.getLocationClient().getLastKnowLocation().getLatitude();
                }else {
                    Logger.d(TAG,"其他 --1----");
                    longitude = latLon.lng;
                    latitude = latLon.lat;

                }

                // Both coordinate choices lead into the same road-data request.
                getVoiceControlRoadData(mKeywords, latitude, longitude);

                Log.d(TAG, "setOnPoiSearchListener keywords =" + mKeywords + ">>longitude= " + longitude + "--latitude" + latitude);

            } else {
                Logger.e(TAG, "poi == null");
                if (mKeywords.equals("附近")) {
                    Logger.d(TAG,"附近 ----2---");
                    Double longitude = TanluServiceHandler.getLocationClient().getLastKnowLocation().getLongitude();
                    Double latitude = TanluServiceHandler.getLocationClient().getLastKnowLocation().getLatitude();
                    getVoiceControlRoadData(mKeywords, latitude, longitude);
                }else {
                    Logger.d(TAG,"其他 --2----");
                    // Any other keyword with no POI found ends in the failure string at index 2.
                    speakFailVoice(searchfaileVoiceStrings[2]);

                }

            }
        } else {
            Logger.e(TAG, "poi search result p1 = " + result);
            speakFailVoice(searchfaileVoiceStrings[2]);
        }
    }

    @Override
    public void onPoiItemSearched(MogoPoiItem poi, int result) {
        // Single-POI results need no handling here.
        if (poi == null) {
            return;
        }
    }

    @Override
    public void onDisable() {
        Logger.d(TAG, "tanlu卡片 无效 ----->");

        // Cleared first so that a runnable already executing sees the card as gone.
        isCurrentPage = false;

        mMsgHandler.removeCallbacks(mDelayRunnable);
        // Only a video entry on screen can be playing, whichever entry was auto-played: the player
        // is visible then, and a photo entry hides it.
        if (mLastPlayEntity != null) {
            // A failing pause is only printed and does not stop the voice commands from being
            // unregistered below.
            try {
                if (simpleCoverVideoPlayer.getVisibility() == View.VISIBLE) {
                    simpleCoverVideoPlayer.getGSYVideoManager().pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unregistered here so that voice previous, next and play only act while the card is on
        // screen.
        AIAssist.getInstance(getActivity()).unregisterUnWakeupCommand(TanluConstants.PLAY_VIDEO);
        AIAssist.getInstance(getActivity()).unregisterUnWakeupCommand(TanluConstants.THE_PREVIOUS);
        AIAssist.getInstance(getActivity()).unregisterUnWakeupCommand(TanluConstants.THE_NEXT);
    }

    @Override
    public void onLocationChanged(MogoLocation mogoLocation) {

    }

    @Override
    public void onMapClick(MogoLatLng latLng) {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onMapModeChanged(EnumMapUI enumMapUI) {
        // Map mode changes are only logged.
        Logger.d(TAG, enumMapUI.name());
    }

    @Override
    public void onMapChanged(MogoLatLng latLng, float v, float v1, float v2) {

    }

    @Override
    public void onDataSetChanged(Object data) {
        Logger.d(TAG, "receive data changed.");
        // The list is replaced first and drawn only when the card is current. Otherwise onPerform
        // draws it later. Either way entry 0 is shown first.
        initData(data);
        // Reset after the list is replaced, so previous and next count from entry 0 of the new
        // list.
        currentPosition = 0;

        if (isCurrentPage) {
            renderCardViews();
        }
    }

    private void initData(Object data) {
        // The list object is kept and emptied rather than replaced.
        if (markerExploreWayList != null) {
            markerExploreWayList.clear();
        } else {
            markerExploreWayList = new ArrayList<>();
        }

        try {
            // The cast is unchecked: a null or non-list value throws, the catch logs it and the
            // list stays empty; element types are not checked here because of erasure.
            markerExploreWayList.addAll((List<MarkerExploreWay>) data);
        } catch (Exception e) {
            Logger.e(TAG, e, "error.");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Reverses the EventBus registration and the presenter observer made in onActivityCreated.
        EventBus.getDefault().unregister(this);
        getViewLifecycleOwner().getLifecycle().removeObserver(mPresenter);

        TanluServiceHandler.getLocationClient().removeLocationListener(this);
        // The three MODEL_NAME registrations of initInterface and initMap are removed with the
        // same key.
        mMogoRegisterCenter.unregisterMogoNaviListener(TanluConstants.MODEL_NAME);
        mMogoRegisterCenter.unregisterMogoModuleLifecycle(TanluConstants.MODEL_NAME);
        mMogoRegisterCenter.unregisterMogoMarkerClickListener(TanluConstants.MODEL_NAME);
        // Stops onDataSetChanged from reaching this fragment after its view is gone.
        DataSetChangedAdapter.getInstance().setDelegate(null);
        // The five intents of initListener and the three voice commands of onPerform.
        mogoIntentManager.unregisterIntentListener(TanluConstants.UPLOAD_ROAD_CONDITION);
        mogoIntentManager.unregisterIntentListener(TanluConstants.SPECIFIEDROAD_SEARCH);
        mogoIntentManager.unregisterIntentListener(TanluConstants.SHARE_ROAD_CLOSURE);
        mogoIntentManager.unregisterIntentListener(TanluConstants.SHARE_TRAFFIC_CHECK);
        mogoIntentManager.unregisterIntentListener(TanluConstants.GO_TO_SHARE);
        AIAssist.getInstance(getActivity()).unregisterUnWakeupCommand(TanluConstants.PLAY_VIDEO);
        AIAssist.getInstance(getActivity()).unregisterUnWakeupCommand(TanluConstants.THE_PREVIOUS);
        AIAssist.getInstance(getActivity()).unregisterUnWakeupCommand(TanluConstants.THE_NEXT);
        Log.e(TAG, "onDestroyView --------> ");
        // Releases every player the GSY manager tracks, not only this card's.
        GSYVideoManager.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareDialog(SharedialogEvent event) {

        // Any non-null event opens the share dialog on the main thread.
        if (event == null) {

            return;
        }
        ShareControl.getInstance(getActivity()).showDialog();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarkerInfo(MarkerInfo event) {

        /**
         * 添加marker
         * 道路封路请求接口
         */
        if (event == null) {

            return;
        }

        // The event coordinates are only logged; the marker and the upload use the car's last
        // known position.
        Log.d(TAG, "onMarkerInfo event.type =" + event.type
                + " >>event.lat = " + event.lat
                + " >>event.lon = " + event.lon
                + " >>event.imageUrl =" + event.imageUrl);

        String poiType = "";
        // Maps event type 1, 2 and 3 to poiType 10001, 10002 and 10003 with matching icons;
        // anything else gives -1, which adds no marker and uploads nothing.
        if (event.type.equals("1")) {
            poiType = "10001";
            mMarkerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.tanlu_marker_block_up);
        } else if (event.type.equals("2")) {
            poiType = "10002";
            mMarkerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.tanlu_marker_traffic_check);
        } else if (event.type.equals("3")) {
            poiType = "10003";
            mMarkerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.tanlu_marker_road_closure);
        } else {
            poiType = "-1";
        }


        double lat = TanluServiceHandler.getLocationClient().getLastKnowLocation().getLatitude();
        double lon = TanluServiceHandler.getLocationClient().getLastKnowLocation().getLongitude();

        Log.d(TAG, "onMarkerInfo share onCompleted ---poiType =" + poiType);
        if (!poiType.equals("-1")) {
            Log.d(TAG, "onMarkerInfo share onCompleted ---!poiType------->");
            // Share markers are owned by share_tag, not MODEL_NAME, the key that the navigation
            // and search results pass to removeMarkers.
            MogoMarkerOptions options = new MogoMarkerOptions().icon(mMarkerIcon)
                    .latitude(lat)
                    .owner("share_tag")
                    .longitude(lon);
            mMarkerManager.addMarker("share_tag", options);

            // The success voice is spoken as soon as the marker is added, before any upload result
            // arrives.
            AIAssist.getInstance(getContext())
                    .speakTTSVoice(getString(R.string.tanlu_share_success), null);
        } else {
            Log.d(TAG, "onMarkerInfo share onCompleted ---!poiType--- else ---->");
        }

        //只有交通提示和封路才接口上报
        if (poiType.equals("10002")
                || poiType.equals("10003")) {

            // Only types 2 and 3 reach here, so type 1 adds a marker without an upload. User name
            // and head come from list entry 0, whoever it belongs to; empty strings are sent when
            // the list is empty or that entry has no user info.
            if (markerExploreWayList != null && markerExploreWayList.size() > 0) {
                MarkerExploreWay markerExploreWay = markerExploreWayList.get(0);

                if (markerExploreWay.getUserInfo() != null && !TextUtils.isEmpty(poiType)) {

                    uploadShareInfo(poiType, event.imageUrl, markerExploreWay.getUserInfo().getUserName(),
                            markerExploreWay.getUserInfo().getUserHead());

                } else {
                    Log.e(TAG, "onMarkerInfo markerExploreWay.getUserInfo() == null");
                    uploadShareInfo(poiType, event.imageUrl, "", "");
                }

            } else {
                Log.e(TAG, "onMarkerInfo share markerExploreWayList = null");
                uploadShareInfo(poiType, event.imageUrl, "", "");
            }
        }
    }


    private void uploadShareInfo(String poiType, String poiImgUrl, String nickname, String headImgUrl) {

        // The upload always uses the current last known position and address, read again here
        // rather than passed in.
        double lat = TanluServiceHandler.getLocationClient().getLastKnowLocation().getLatitude();
        double lon = TanluServiceHandler.getLocationClient().getLastKnowLocation().getLongitude();
        String addressStr = TanluServiceHandler.getLocationClient().getLastKnowLocation().getAddress();

        Log.d(TAG, "uploadShareInfo lat =" + lat + ">>>lon =" + lon + ">>>addressStr =" + addressStr);
        // Both callbacks only log, so a failed upload is not retried and the marker already placed
        // stays.
        mTanluModelData.addTrafficCheckInfo(poiType, poiImgUrl, nickname, headImgUrl, lat, lon, addressStr, new UploadShareCallback() {
            @Override
            public void onSuccess(BaseData data) {
                Log.d(TAG, "uploadShareInfo onSuccess -----> poiType = " + poiType);
            }

            @Override
            public void onFail(String message, int code) {
                Log.e(TAG, "uploadShareInfo onFail -----> poiType = " + poiType);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushInfo(PushTypeInfo event) {

        if (event != null && !TextUtils.isEmpty(event.type)) {
            Logger.d(TAG, " onPushInfo event.type =" + event.type);

            // Type 1 draws the navigation road line and type 2 the other road line; any other type
            // is only logged.
            if (event.type.equals("1")) {
                //展示路线
                getNaviRoadLineInfo();
            } else if (event.type.equals("2")) {
                //旧的
                getRoadLineData();
            }
        } else {
            Log.e(TAG, "event == null ");
        }
    }

    public void getNavigationData() {

        // The request sends the positions of the path the navigator has calculated.
        mTanluModelData.getNaviInformation(mMogoMapService.getNavi(getContext()).getCalculatedPathPos()
                , new NaviCallback() {
                    @Override
                    public void onSuccess(NaviResult data) {

                        List<Information> informationList = data.getResult().getInformations();
                        Log.d(TAG, "getNavigationData onSuccess informationList =" + informationList);
                        // An empty or missing list leaves the current list, markers and screen as
                        // they are.
                        if (informationList == null
                                || informationList != null && informationList.size() == 0) {

                            return;
                        }
                        // Clearing is needed because convertData appends; when the list is already
                        // empty currentPosition is not reset here.
                        if (markerExploreWayList != null && markerExploreWayList.size() > 0) {

                            markerExploreWayList.clear();

                            currentPosition = 0;
                        }

                        convertData(informationList);
                        if (!isCurrentPage) {
                            // Switches the card manager to this card when it is not on screen; the
                            // list, markers and entry are updated either way.
                            iMogoCardManager.switch2(TanluConstants.MODEL_NAME);
                        }
                        // Old MODEL_NAME markers go before the new ones are added, so markers from
                        // an earlier result do not remain.
                        mMarkerManager.removeMarkers(TanluConstants.MODEL_NAME);
                        ArrayList<MogoMarkerOptions> optionList = new ArrayList<>();
                        for (int i = 0; i < informationList.size(); i++) {

                            // traffic_jam and "0" share the block-up icon, car_checking gets the
                            // traffic-check icon and traffic_control the road-closure icon.
                            String trafficType = informationList.get(i).trafficInfoType;
                            if (trafficType.equals("traffic_jam")) {
                                multiMarkerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.tanlu_marker_block_up);

                            } else if (trafficType.equals("car_checking")) {
                                multiMarkerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.tanlu_marker_traffic_check);
                            } else if (trafficType.equals("0")) {
                                multiMarkerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.tanlu_marker_block_up);
                            } else if (trafficType.equals("traffic_control")) {
                                multiMarkerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.tanlu_marker_road_closure);
                            }

                            MogoMarkerOptions options = new MogoMarkerOptions().icon(multiMarkerIcon)
                                    .latitude(informationList.get(i).lat)
                                    .owner(TanluConstants.MODEL_NAME)
                                    .longitude(informationList.get(i).lon);
                            optionList.add(options);
                        }
                        Logger.d(TAG, "getNavigationData optionList.size() = " + optionList.size());
                        // 添加导航点数据
                        mMarkerManager.addMarkers(TanluConstants.MODEL_NAME, optionList, true);
                        // Entry 0 is shown at once, without the one-second delay and without
                        // moving the map.
                        handleMarkerExploreWay(markerExploreWayList.get(0));

                    }

                    @Override
                    public void onFail(String message, int code) {
                        Log.d(TAG, "getNavigationData message = " + message + ">>>code =" + code);
                    }
                });
    }


    public void getRoadLineData() {

        mTanluModelData.getRoadLineData(new RoadLineCallback() {
            @Override
            public void onSuccess(PathLineResult o) {

                // A null result, a missing point list or an empty one is only logged, so
                // drawMapLine always gets at least one point.
                if (o == null
                        || o.getResult()==null
                        ||o.getResult().getPointList() == null
                        || o.getResult().getPointList() != null
                        && o.getResult().getPointList().size() <= 0) {
                    Log.e(TAG, "getRoadLineData  onSuccess o.getPointList() == null");
                    return;
                }
                drawMapLine(o.getResult().getPointList());
            }

            @Override
            public void onFail(String message, int code) {

                Log.e(TAG, "getRoadLineData onFail message =" + message + ">>>code =" + code);
            }
        });
    }


    public void getNaviRoadLineInfo() {

        mTanluModelData.getNaviRoadLineInfo(new RoadLineCallback() {
            @Override
            public void onSuccess(PathLineResult o) {

                // Same validation as getRoadLineData; only the request differs.
                if (o == null
                        ||o.getResult()==null
                        ||o.getResult().getPointList() == null
                        || o.getResult().getPointList() != null
                        && o.getResult().getPointList().size() <= 0) {

                    Log.e(TAG, "getNaviRoadLineInfo  onSuccess o.getPointList() == null");
                    return;
                }

                drawMapLine(o.getResult().getPointList());
            }

            @Override
            public void onFail(String message, int code) {
                Log.e(TAG, "getNaviRoadLineInfo onFail message =" + message + ">>>code =" + code);
            }
        });
    }


    private void drawMapLine(List<Center> pointList) {

        // Marks the user-interaction status under MODEL_NAME before the route is drawn.
        mMogoStatusManager.setUserInteractionStatus(TanluConstants.MODEL_NAME, true, true);

        // The step must be positive, otherwise the sampling loop below does not advance.
        int intervalNum = Utils.getIntervalValue(pointList.size());

        Logger.d(TAG, "drawMapLine intervalNum = " + intervalNum + ">>> pointList.size =" + pointList.size());
        int listSize = pointList.size();
        passedByPoints = new ArrayList<>();
        // Keeps every intervalNum-th point starting at 0. Example: 10 points with step 3 keep
        // indices 0, 3, 6 and 9; with step 4 they keep 0, 4 and 8, and the last raw point is only
        // passed as the end point.
        for (int i = 0; i < listSize; i = i + intervalNum) {

            passedByPoints.add(new MogoLatLng(pointList.get(i).getLat(), pointList.get(i).getLon()));
        }
        Logger.d(TAG, "drawMapLine passedByPoints.size() ----> " + passedByPoints.size());
        // Start and end are taken from the raw list, not the sample, so the route always ends at
        // the last raw point.
        MogoLatLng startLatLng = new MogoLatLng(pointList.get(0).getLat(), pointList.get(0).getLon());
        MogoLatLng endLatLng = new MogoLatLng(pointList.get(listSize - 1).getLat(),
                pointList.get(listSize - 1).getLon());
        mMarkerManager.addRouteWay(getContext(), startLatLng, endLatLng, passedByPoints);

    }


    public void getVoiceControlRoadData(String keywords, double latitude, double longitude) {

        String adCode = TanluServiceHandler.getLocationClient().getLastKnowLocation().getAdCode();

        String cityCode = TanluServiceHandler.getLocationClient().getLastKnowLocation().getCityCode();

        mMogoStatusManager.setUserInteractionStatus(TanluConstants.MODEL_NAME, true, true);

        // The map moves to the query point before the request, so the camera moves even when
        // nothing is found.
        moveToMarcker(latitude, longitude);

        // Kept as the input coordinates that trackVoiceSearch reports.
        inputlon = longitude;

        inputlat = latitude;
        Log.d(TAG, "StackSize() = " + mIMogoFragmentManager.getStackSize());

        // Any fragments stacked by the fragment manager are cleared before the request.
        if (mIMogoFragmentManager.getStackSize() > 0) {

            mIMogoFragmentManager.clearAll();
        }

        Log.d(TAG, "getVoiceControlRoadData lat =" + latitude + ">>>lon =" + longitude + ">>>cityCode= " + cityCode + " >>>adCode = " + adCode);
        mTanluModelData.getVoiceControlRoadData(keywords, cityCode, longitude, latitude, adCode, new VoiceSearchCallback() {
            @Override
            public void onSuccess(VoiceSearchResult o) {


                String discription = o.getResult().getDescription();
                Log.d(TAG, "getVoiceControlRoadData onSuccess ----1--->");
                // An empty result speaks the service description, or a fixed fallback text when
                // there is none, and leaves the list, markers and screen unchanged.
                if (o.getResult().getInformations()==null
                        || (o.getResult().getInformations()!=null
                        &&o.getResult().getInformations().size()<= 0)) {


                    if (!TextUtils.isEmpty(discription)){

                        Log.d(TAG, "getVoiceControlRoadData discription != null  else  ----1--->");
                        AIAssist.getInstance(getContext()).speakTTSVoice(discription, null);
                    }else {
                        Log.d(TAG, "getVoiceControlRoadData discription == null  else  ----2--->");
                        AIAssist.getInstance(getContext()).speakTTSVoice("未找到其他车主分享的路况信息", null);
                    }

                    return;
                }

                Log.d(TAG, "getVoiceControlRoadData onSuccess ----2--->");
                // Same replace step as getNavigationData: the list is emptied before convertData
                // appends and the position returns to 0.
                if (markerExploreWayList != null && markerExploreWayList.size() > 0) {

                    markerExploreWayList.clear();

                    currentPosition = 0;
                }


                convertData(o.getResult().getInformations());
                if (!isCurrentPage) {
                    iMogoCardManager.switch2(TanluConstants.MODEL_NAME);
                }

                List<Information> informationList = o.getResult().getInformations();
                // Set before speakSuccessVoice, whose trackVoiceSearch reports them.
                datalon = informationList.get(0).lon;
                datalat = informationList.get(0).lat;
                // A null description is appended as an empty string after the count sentence.
                speakSuccessVoice(o.getResult().getInformations(), discription == null ? "" : discription);

                Log.d(TAG, "getVoiceControlRoadData onSuccess informationList =" + informationList);
                if (informationList == null
                        || informationList != null && informationList.size() == 0) {

                    return;
                }
                mMarkerManager.removeMarkers(TanluConstants.MODEL_NAME);
                ArrayList<MogoMarkerOptions> optionList = new ArrayList<>();
                for (int i = 0; i < informationList.size(); i++) {

                    String trafficType = informationList.get(i).trafficInfoType;
                    if (trafficType.equals("traffic_jam")) {
                        multiMarkerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.tanlu_marker_block_up);

                    } else if (trafficType.equals("car_checking")) {
                        multiMarkerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.tanlu_marker_traffic_check);
                    } else if (trafficType.equals("0")) {
                        multiMarkerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.tanlu_marker_block_up);
                    } else if (trafficType.equals("traffic_control")) {
                        multiMarkerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.tanlu_marker_road_closure);
                    }

                    MogoMarkerOptions options = new MogoMarkerOptions().icon(multiMarkerIcon)
                            .latitude(informationList.get(i).lat)
                            .owner(TanluConstants.MODEL_NAME)
                            .longitude(informationList.get(i).lon);
                    optionList.add(options);
                }
                Logger.d(TAG, "getVoiceControlRoadData optionList.size() = " + optionList.size());
                // The status is set again just before the markers are added, this time with false
                // as the last argument.
                mMogoStatusManager.setUserInteractionStatus(TanluConstants.MODEL_NAME, true, false);
                mMarkerManager.addMarkers(TanluConstants.MODEL_NAME, optionList, true);
                // As with navigation, entry 0 is shown at once; the map was already centered on
                // the query point.
                handleMarkerExploreWay(markerExploreWayList.get(0));
            }

            @Override
            public void onFail(String message, int code) {

                Logger.e(TAG, "getVoiceControlRoadData onFail message = " + message + ">>>code= " + code);
                speakFailVoice(searchfaileVoiceStrings[2]);
            }
        });
    }


    private void convertData(List<Information> informations) {

        // The buttons are set from the count of new items, before the list is filled.
        if (informations.size() == 1) {
            mPreviousTv.setVisibility(View.GONE);
            mNextTv.setVisibility(View.GONE);
        } else {
            mPreviousTv.setVisibility(View.VISIBLE);
            mNextTv.setVisibility(View.VISIBLE);
        }
        // Appends one entry per information item without clearing, so callers must clear the list
        // first to replace it.
        for (int i = 0; i < informations.size(); i++) {

            MarkerExploreWay markerExploreWay = new MarkerExploreWay();
            markerExploreWay.setAddr(informations.get(i).addr);
            markerExploreWay.setCityName(informations.get(i).cityName);
            markerExploreWay.setDistance(informations.get(i).distance);
            markerExploreWay.setFileType(informations.get(i).type);
            markerExploreWay.setItems(convertMediaData(informations.get(i).items));
            markerExploreWay.setLocation(convertLocation(informations.get(i)));
            markerExploreWay.setUserInfo(convertUserInfo(informations.get(i)));

            markerExploreWayList.add(markerExploreWay);
        }

        Log.d(TAG, "convertData  markerExploreWayList.size() =" + markerExploreWayList.size());

    }


    private List<MarkerExploreWayItem> convertMediaData(ArrayList<Items> items) {

        // Keeps at most the first item, copying its thumbnail and URL; a null or empty list gives
        // an empty list, which both refresh methods then skip.
        List<MarkerExploreWayItem> exploreWayItems = new ArrayList<>();

        MarkerExploreWayItem item = new MarkerExploreWayItem();
        if (items != null && items.size() > 0) {
            item.setThumbnail(items.get(0).getThumbnail());

            item.setUrl(items.get(0).getUrl());

            exploreWayItems.add(item);
        }
        return exploreWayItems;
    }

    private MarkerLocation convertLocation(Information information) {

        // Angle is fixed at 0 and the address duplicates the entry's addr.
        MarkerLocation location = new MarkerLocation();

        location.setAddress(information.addr);
        location.setAngle(0);
        location.setLat(information.lat);
        location.setLon(information.lon);
        return location;
    }


    private MarkerUserInfo convertUserInfo(Information information) {

        // Nickname and head image URL are the fields onMarkerInfo later sends with an upload when
        // this entry is at index 0.
        MarkerUserInfo userInfo = new MarkerUserInfo();
        userInfo.setUserHead(information.headImgUrl);

        userInfo.setUserName(information.nickName);

        return userInfo;
    }


    /**
     * Picks one of the first three failure strings when speakSuccessVoice gets an empty list.
     */
    Random random = new Random();

    private void speakSuccessVoice(List<Information> informations, String trafficStatus) {
        Log.d(TAG,"speakSuccessVoice informations.size() = "+informations.size());
        // Counts 1 to 3 fill the placeholder with that digit and larger counts with a fixed word;
        // each non-empty case records a voice search of type 1. Example: 2 items with description
        // D speak the format filled with "2" followed by D.
        switch (informations.size()) {
            case 0:
                Logger.d(TAG, "speakSuccessVoice --0----> " + random.nextInt(3));
                speakFailVoice(searchfaileVoiceStrings[random.nextInt(3)]);
                break;
            case 1:
                Logger.d(TAG, "speakSuccessVoice ---1---> ");
                trackVoiceSearch(1);
                AIAssist.getInstance(getContext()).speakTTSVoice(String.format(voiceGetInfoMationTts, "1")+trafficStatus, null);

                break;
            case 2:
                trackVoiceSearch(1);
                Logger.d(TAG, "speakSuccessVoice ---2---> ");
                AIAssist.getInstance(getContext()).speakTTSVoice(String.format(voiceGetInfoMationTts, "2")+trafficStatus, null);
                break;
            case 3:
                Logger.d(TAG, "speakSuccessVoice ---3---> ");
                trackVoiceSearch(1);
                AIAssist.getInstance(getContext()).speakTTSVoice(String.format(voiceGetInfoMationTts, "3")+trafficStatus, null);
                break;
            default:
                Logger.d(TAG, "speakSuccessVoice ---default-> ");
                trackVoiceSearch(1);
                AIAssist.getInstance(getContext()).speakTTSVoice(String.format(voiceGetInfoMationTts, "多")+trafficStatus, null);
                break;
        }
    }

    private void initStrings() {
        // Called from onActivityCreated after the services are in place; every spoken result reads
        // these two resources.
        voiceGetInfoMationTts = getContext().getResources().getString(R.string.voice_get_informations_tts);
        searchfaileVoiceStrings = getContext().getResources().getStringArray(R.array.search_fail_voice_array);
    }

    private void speakFailVoice(String failVoice) {
        // Speaks the text with no callback.
        AIAssist.getInstance(getContext()).speakTTSVoice(failVoice, null);
    }

    private void speakSearchingVoice() {

    }


    /**
     * Boxed coordinates starting at 0.0: input values are set per search request and data values
     * from the first result item, and trackVoiceSearch reports all four.
     */
    Double inputlon = 0.0;
    Double inputlat = 0.0;
    Double datalon = 0.0;
    Double datalat = 0.0;

    private void trackVoiceSearch(int type) {


        // Sends the keyword together with the query and first-result coordinates, so a search
        // reports the values set by the latest request and result.
        Map<String, Object> properties = new HashMap<>();
        properties.put("type", type);
        properties.put("searchtext", mKeywords);
        properties.put("inputlon", inputlon);
        properties.put("inputlat", inputlat);
        properties.put("datalon", datalon);
        properties.put("datalat", datalat);

        mAnalytics.track(TanluConstants.CARNET_VOICE_SEARCH, properties);

    }



}
