/*
 * Stand-in for the AMap SDK (a map renderer, location and navigation service, not rebuilt): reverse geocoding handed on to Android's
 * Geocoder on a background thread, answered on the main thread.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);

        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }

    /** One geocoder for every search, as the location stand-in keeps one. */
    private static Geocoder geocoder;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        synchronized (GeocodeSearch.class) {
            if (geocoder == null) {
                geocoder = new Geocoder(context.getApplicationContext(), Locale.CHINA);
            }
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** rCode 0 with the address found, or 1 with none. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread() {
            @Override
            public void run() {
                RegeocodeAddress found = null;
                try {
                    List<Address> list = geocoder.getFromLocation(query.point.getLatitude(), query.point.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        found = new RegeocodeAddress(list.get(0).getAddressLine(0));
                    }
                } catch (IOException e) {
                    found = null;
                }
                final RegeocodeAddress address = found;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRegeocodeSearched(new RegeocodeResult(address), address == null ? 1 : 0);
                        }
                    }
                });
            }
        }.start();
    }
}
