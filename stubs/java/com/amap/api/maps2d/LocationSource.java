/*
 * Stand-in for the AMap SDK (a map renderer, location and navigation service, not rebuilt): a source of the user's own position.
 */
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
