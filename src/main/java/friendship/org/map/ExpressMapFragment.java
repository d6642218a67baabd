/*
 * Map screen that tracks the device with network location requests and redraws a single position
 * marker on each fix. It also reverse-geocodes a clicked marker to show its address. onCreateView
 * inflates the layout, passes the map view to initAMap, registers this fragment as location
 * source, marker-click, info-window and map-click handler, and creates the geocoder. The first fix
 * animates the camera to zoom 16, while later fixes only redraw. Pause tears the location proxy
 * down through deactivate and resume rebuilds it through activate. The last clicked marker is
 * shared between the click and geocode callbacks.
 */
package friendship.org.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ralsania.mode.R;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.utils.XL;

public class ExpressMapFragment extends BaseMapFragment implements AMapLocationListener, LocationSource,
        GeocodeSearch.OnGeocodeSearchListener, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter,
        AMap.OnMapClickListener {

    /**
     * Set by activate and cleared by deactivate.
     */
    LocationSource.OnLocationChangedListener listener;
    GeocodeSearch geocodeSearch;
    /**
     * True until the first fix moves the camera; initMap sets it.
     */
    boolean isFirst;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.map, null);
        mapView = (MapView) view.findViewById(R.id.map);
        // initAMap needs mapView assigned first. Its initMap override starts location requests
        // before the listeners below are registered.
        initAMap(savedInstanceState);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapClickListener(this);
        // Overrides the bottom-centre logo position set in initMap.
        uiSetting.setLogoPosition(0);

        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);

        return view;
    }

    @Override
    protected void initMap() {
        super.initMap();
        // Asks for network fixes at most every 15 * 1000 = 15000 ms or 30 metres, delivered to
        // onLocationChanged.
        locationManagerProxy.requestLocationData(LocationProviderProxy.AMapNetwork, 15 * 1000, 30, this);
        isFirst = true;

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        XL.i("\ufffd\ufffd\u0221\ufffd\ufffd\ufffd\ufffd\u05b7\ufffd\ufffdonLocationChanged" + location.getAddress());
        // Clearing every overlay before adding keeps exactly one position marker on the map.
        aMap.clear();// 清除所有图层
        double nowlat = location.getLatitude();
        double nowlong = location.getLongitude();
        LatLng nowLatLng = new LatLng(nowlat, nowlong);
        // The marker is centred on the point with anchor (0.5, 0.5), uses the default icon at hue
        // 240 and can be dragged.
        aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(nowLatLng)
                .title("\ufffd\ufffd\ufffd\ufffd\u03bb\ufffd\ufffd")
                .snippet(location.getAddress())
                .icon(BitmapDescriptorFactory.defaultMarker(240.0F)).
                        draggable(true).period(10));
        // Only the first fix after initMap moves the camera, so later fixes leave the current view
        // alone.
        if (isFirst) {
            isFirst = false;
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(nowLatLng, 16));
        }

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        XL.i("\ufffd\ufffd\u0221\ufffd\ufffdactivate");
        this.listener = listener;
        if (locationManagerProxy == null) {
            locationManagerProxy = LocationManagerProxy.getInstance(getActivity());
            locationManagerProxy.requestLocationData("location", 15 * 1000, 30, this);
        }
    }

    @Override
    public void deactivate() {
        XL.i("deactivate");
        listener = null;
        if (locationManagerProxy != null) {
            locationManagerProxy.removeUpdates(this);
            locationManagerProxy.destroy();
            locationManagerProxy = null;
        }
    }

    @Override
    public void onPause() {
        // deactivate nulls the proxy before super.onPause, so the base class's removeUpdates check
        // finds null and is skipped.
        deactivate();
        super.onPause();
    }

    /** Location updates stopped at pause start again. */
    @Override
    public void onResume() {
        super.onResume();
        activate(listener);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (result != null) {
            RegeocodeAddress address = result.getRegeocodeAddress();
            if (clickMarker != null && address != null && address.getFormatAddress() != null) {
                LatLng clickLatLng = clickMarker.getPosition();
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(clickLatLng,
                        aMap.getCameraPosition().zoom));// 把点击物拉到地图正中央
                clickMarker.setSnippet(address.getFormatAddress());
                clickMarker.showInfoWindow();
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (clickMarker != null) {
            clickMarker.hideInfoWindow();
        }
    }

    /**
     * Last marker clicked, read later by the geocode and map-click callbacks.
     */
    Marker clickMarker;

    @Override
    public boolean onMarkerClick(Marker marker) {
        clickMarker = marker;
        LatLng clickLatLng = marker.getPosition();
        // The query point is the marker shifted by +0.0051 latitude and -0.0012 longitude, e.g.
        // (30.0000, 120.0000) becomes (30.0051, 119.9988). The search radius is 1000 and the
        // coordinate type is GPS.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(clickLatLng.latitude + 0.0051,
                clickLatLng.longitude - 0.0012), 1000, GeocodeSearch.GPS));
        return false;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return renderView(marker);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Both info-window callbacks return the same rendered view, and a non-null view here is
        // used as the whole window.
        return renderView(marker);
    }

    /**
     * Inflates a new custom layout on every call and fills its title and snippet from the marker.
     * The title id comes from friendship.org.main.R and the snippet id from com.ralsania.mode.R.
     */
    public View renderView(Marker marker) {
        View infoContent = getActivity().getLayoutInflater().inflate(R.layout.custom, null);
        ((TextView) infoContent.findViewById(friendship.org.main.R.id.title)).setText(marker.getTitle());
        ((TextView) infoContent.findViewById(R.id.snippet)).setText(marker.getSnippet());
        return infoContent;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess, String resultJsonString) {

    }
}
