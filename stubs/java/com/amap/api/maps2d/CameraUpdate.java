/*
 * Stand-in for the AMap SDK (a map renderer, location and navigation service, not rebuilt): a camera move.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
