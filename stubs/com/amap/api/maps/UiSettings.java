// Stand-in for the map SDK's UI control settings.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoom, myLocation;

    public void setZoomControlsEnabled(boolean on) { zoom = on; }
    public boolean isZoomControlsEnabled() { return zoom; }
    public void setMyLocationButtonEnabled(boolean on) { myLocation = on; }
    public boolean isMyLocationButtonEnabled() { return myLocation; }
}
