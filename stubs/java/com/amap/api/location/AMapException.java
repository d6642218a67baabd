/*
 * Stand-in for the AMap SDK (a map renderer, location and navigation service, not rebuilt): the error of a location fix; 0 is none.
 */
package com.amap.api.location;

public class AMapException {
    private final int errorCode;

    public AMapException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
