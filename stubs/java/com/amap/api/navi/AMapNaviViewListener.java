/*
 * Stand-in for the AMap SDK (a map renderer, location and navigation service, not rebuilt): the navigation view's buttons.
 */
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onLockMap(boolean locked);

    void onNaviCancel();

    void onNaviMapMode(int mode);

    void onNaviSetting();

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();
}
