/*
 * Stand-in for the AMap SDK (a map renderer, location and navigation service, not rebuilt): an Android location with the
 * address parts Android's Geocoder found for it.
 */
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    private final Address address;

    public AMapLocation(Location location, Address address) {
        super(location);
        this.address = address;
    }

    public AMapException getAMapException() {
        return new AMapException(0);
    }

    public String getProvince() {
        return address == null ? "" : address.getAdminArea();
    }

    public String getCity() {
        return address == null ? "" : address.getLocality();
    }

    public String getDistrict() {
        return address == null ? "" : address.getSubLocality();
    }

    public String getStreet() {
        return address == null ? "" : address.getThoroughfare();
    }

    public String getPoiName() {
        return address == null ? "" : address.getFeatureName();
    }

    public String getAddress() {
        return address == null ? "" : address.getAddressLine(0);
    }
}
