/*
 * Stand-in for the AMap SDK (a map renderer, location and navigation service, not rebuilt): the map's controls, kept as settings.
 */
package com.amap.api.maps2d;

public class UiSettings {
    int logoPosition;
    boolean compassEnabled, myLocationButtonEnabled, scaleControlsEnabled;

    public void setLogoPosition(int position) {
        logoPosition = position;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }
}
