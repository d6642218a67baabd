/*
 * Stand-in for the AMap SDK (a map renderer, location and navigation service, not rebuilt): a simulated drive: the route is the straight line
 * from start to end, and the listener is told of each step with its spoken text.
 */
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;

import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

public class AMapNavi {
    public static final int EmulatorNaviMode = 2;
    public static final int DrivingDefault = 0;

    private static AMapNavi instance;
    private AMapNaviListener listener;
    private int speed = 60;
    private Integer naviType;
    private float distance = -1;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void setAMapNaviListener(AMapNaviListener listener) {
        this.listener = listener;
        // a new navigation screen: the last route and mode no longer count
        naviType = null;
        distance = -1;
        listener.onInitNaviSuccess();
    }

    public void setEmulatorNaviSpeed(int speed) {
        this.speed = speed;
    }

    public boolean startNavi(int type) {
        naviType = type;
        if (distance >= 0) {
            announce();
        }
        return true;
    }

    /** The straight-line distance in metres is the route; without points it fails. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            if (listener != null) listener.onCalculateRouteFailure(1);
            return false;
        }
        float[] result = new float[1];
        NaviLatLng a = from.get(0), b = to.get(0);
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
        distance = result[0];
        if (listener != null) listener.onCalculateRouteSuccess();
        if (naviType != null) {
            announce();
        }
        return true;
    }

    private void announce() {
        if (listener == null) return;
        listener.onStartNavi(naviType);
        int minutes = Math.max(1, Math.round(distance / 1000f / speed * 60));
        listener.onGetNavigationText(1, "全程" + Math.round(distance) + "米,大约需要" + minutes + "分钟");
    }
}
