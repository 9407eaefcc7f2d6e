/* Stand-in for the launcher platform's IMogoNaviListener (not served anywhere): navigation listener */
package com.pridator.map.navi;

public interface IMogoNaviListener {
    void onInitNaviFailure();

    void onInitNaviSuccess();

    void onNaviInfoUpdate(MogoNaviInfo naviInfo);

    void onStartNavi();

    void onStopNavi();

    void onCalculateSuccess();

    void onoCalculateFailed();

    void onUpdateTraffic(MogoTraffic mogoTraffic);
}
