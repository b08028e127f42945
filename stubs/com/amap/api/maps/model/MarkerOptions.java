// Stand-in for the map SDK's marker builder.
package com.amap.api.maps.model;

/**
 * The SDK version also sets icon and snippet.
 */
public class MarkerOptions {
    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng p) { position = p; return this; }
    public MarkerOptions title(String t) { title = t; return this; }
    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
}
