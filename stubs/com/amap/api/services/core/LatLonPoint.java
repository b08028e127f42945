// Stand-in for the search service's coordinate.
package com.amap.api.services.core;

public class LatLonPoint {
    /**
     * Fixed here; the SDK point has setters.
     */
    private final double lat, lon;

    public LatLonPoint(double latitude, double longitude) {
        lat = latitude;
        lon = longitude;
    }

    public double getLatitude() { return lat; }
    public double getLongitude() { return lon; }
}
