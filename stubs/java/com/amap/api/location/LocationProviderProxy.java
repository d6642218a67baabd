/*
 * Stand-in for the AMap SDK (a map renderer, location and navigation service, not rebuilt): provider names.
 */
package com.amap.api.location;

public class LocationProviderProxy {
    /** The network (cell and Wi-Fi) location provider. */
    public static final String AMapNetwork = "lbs";
}
