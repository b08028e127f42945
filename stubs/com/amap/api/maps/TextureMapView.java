// Stand-in for the map SDK's renderer view: one map per view, no-op lifecycle.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private AMap map;

    public TextureMapView(Context c) { super(c); }
    public TextureMapView(Context c, AttributeSet a) { super(c, a); }
    public TextureMapView(Context c, AttributeSet a, int s) { super(c, a, s); }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    /**
     * Empty here; the SDK view uses these to start, pause and release rendering.
     */
    public void onCreate(Bundle b) {}
    public void onResume() {}
    public void onPause() {}
    public void onDestroy() {}
    public void onSaveInstanceState(Bundle b) {}
}
