/*
 * Stand-in for the AMap SDK (a map renderer, location and navigation service, not rebuilt): what navigation tells its listener.
 */
package com.amap.api.navi;

public interface AMapNaviListener {
    void onInitNaviSuccess();

    void onCalculateRouteSuccess();

    void onCalculateRouteFailure(int errorCode);

    void onStartNavi(int naviType);

    void onGetNavigationText(int type, String text);

    void onArriveDestination();
}
