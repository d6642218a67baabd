/*
 * Stand-in for the AMap SDK (a map renderer, location and navigation service, not rebuilt): a marker icon (a hue for the default marker).
 */
package com.amap.api.maps2d.model;

public class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
