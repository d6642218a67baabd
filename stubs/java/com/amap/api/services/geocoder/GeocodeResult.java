/*
 * Stand-in for the AMap SDK (a map renderer, location and navigation service, not rebuilt): the answer to a geocoding request.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
