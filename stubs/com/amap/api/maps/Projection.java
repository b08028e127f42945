// Stand-in for the map SDK's screen-to-map projection (Web Mercator).
package com.amap.api.maps;

import android.graphics.Point;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition cam;
    private final int w, h;

    Projection(CameraPosition cam, int w, int h) {
        this.cam = cam;
        this.w = w;
        this.h = h;
    }

    /**
     * Uses only center and zoom; the SDK projection also applies map rotation and tilt.
     */
    public LatLng fromScreenLocation(Point p) {
        double size = 256 * Math.pow(2, cam.zoom);
        double sin = Math.sin(Math.toRadians(cam.target.latitude));
        double x = (cam.target.longitude + 180) / 360 * size + p.x - w / 2.0;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size + p.y - h / 2.0;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size)))), x / size * 360 - 180);
    }
}
