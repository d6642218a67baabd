/*
 * Stand-in for the AMap SDK (a map renderer, location and navigation service, not rebuilt): a location listener that also
 * receives AMap locations.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
