/*
 * Stand-in for the AMap SDK (a map renderer, location and navigation service, not rebuilt): map options.
 */
package com.amap.api.maps2d;

public class AMapOptions {
    public static final int LOGO_POSITION_BOTTOM_CENTER = 1;
}
