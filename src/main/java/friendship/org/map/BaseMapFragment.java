/*
 * Abstract fragment base that owns a 2D AMap map view and a location manager proxy, and forwards
 * the host's lifecycle to both. A subclass assigns mapView and then calls initAMap. initAMap runs
 * the map view's onCreate and, on first use, fetches the map and its UI settings, sets the normal
 * map type, gets the location proxy and calls the overridable initMap hook. Pause stops location
 * updates, destroy releases the proxy, and both also forward to the map view. The Android Location
 * callbacks only log.
 */
package friendship.org.map;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.ralsania.mode.fragment.BaseFragment;
import com.ralsania.mode.utils.XL;

public abstract class BaseMapFragment extends BaseFragment implements AMapLocationListener {
    protected MapView mapView;
    protected AMap aMap;
    protected UiSettings uiSetting;
    protected LocationManagerProxy locationManagerProxy;

    /**
     * mapView must already be assigned. On a repeat call aMap is non-null, so only
     * mapView.onCreate runs again.
     */
    public void initAMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSetting = aMap.getUiSettings();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            // The proxy is created only if a subclass has not already set it.
            if (locationManagerProxy == null) {
                locationManagerProxy = LocationManagerProxy.getInstance(getActivity());
            }
            // initMap runs after aMap, uiSetting and the proxy are all set, so an override may use
            // all three.
            initMap();
        }
    }

    protected void initMap() {

        aMap.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_CENTER);// 设置地图logo显示在中央下方
        aMap.getUiSettings().setCompassEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setScaleControlsEnabled(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        // Pause only stops updates; the proxy object itself stays until onDestroy.
        if (locationManagerProxy != null) {
            locationManagerProxy.removeUpdates(this);
        }
        // The map view is told of its host's pause, resume and destroy.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // destroy releases the proxy here, but the field keeps its reference.
        if (locationManagerProxy != null) {
            locationManagerProxy.destroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * The AMapLocation callback required by AMapLocationListener is not implemented here, which
     * the abstract class allows, so each concrete subclass must supply it.
     */
    @Override
    public void onLocationChanged(Location location) {
        XL.d("onLocationChanged(Location)");
    }

    @Override
    public void onProviderDisabled(String provider) {
        XL.d("onProviderDisabled(String)");
    }

    @Override
    public void onProviderEnabled(String provider) {
        XL.d("onProviderEnabled(String)");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        XL.d("onStatusChanged(String)");
    }
}
