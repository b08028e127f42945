// Stand-in for the map SDK's marker on a map.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> map;
    private final String title;
    private LatLng position;

    /**
     * Keeps only title and position, unlike the SDK's fuller marker.
     */
    public Marker(MarkerOptions o, List<Marker> map) {
        this.map = map;
        title = o.getTitle();
        position = o.getPosition();
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng p) { position = p; }
    public String getTitle() { return title; }
    public void remove() { map.remove(this); }
}
