// Stand-in for the map SDK's map controller.
package com.amap.api.maps;

import android.view.View;
import com.amap.api.maps.model.*;
import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition p);
        void onCameraChangeFinish(CameraPosition p);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker m);
        View getInfoContents(Marker m);
    }

    private final View view;
    private final UiSettings ui = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(30.27470, 120.16340), 10);
    private InfoWindowAdapter adapter;
    private OnCameraChangeListener listener;
    private boolean myLocation;
    private int locationType;

    AMap(View view) { this.view = view; }

    public UiSettings getUiSettings() { return ui; }
    public void setInfoWindowAdapter(InfoWindowAdapter a) { adapter = a; }
    public void setOnCameraChangeListener(OnCameraChangeListener l) { listener = l; }
    public void setMyLocationEnabled(boolean on) { myLocation = on; }
    public boolean isMyLocationEnabled() { return myLocation; }
    public void setMyLocationType(int type) { locationType = type; }
    public int getMyLocationType() { return locationType; }
    public CameraPosition getCameraPosition() { return camera; }

    /**
     * Moves the camera at once and fires both listener callbacks synchronously, unlike the SDK,
     * which animates and reports the finish only after the animation ends.
     */
    public void animateCamera(CameraUpdate u) {
        if (u.target != null) camera = new CameraPosition(u.target, u.zoom == null ? camera.zoom : u.zoom);
        if (listener != null) {
            listener.onCameraChange(camera);
            listener.onCameraChangeFinish(camera);
        }
    }

    public Projection getProjection() { return new Projection(camera, view.getWidth(), view.getHeight()); }

    public Marker addMarker(MarkerOptions o) {
        Marker m = new Marker(o, markers);
        markers.add(m);
        return m;
    }

    /**
     * Returns every added marker, whether or not it is on screen; the SDK returns only markers in
     * the visible area.
     */
    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(markers); }
}
