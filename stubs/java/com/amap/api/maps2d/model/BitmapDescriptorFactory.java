/*
 * Stand-in for the AMap SDK (a map renderer, location and navigation service, not rebuilt): marker icons.
 */
package com.amap.api.maps2d.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
