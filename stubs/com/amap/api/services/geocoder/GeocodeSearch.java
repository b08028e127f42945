// Stand-in for the search service's geocoder: nearest place in the table.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.Places;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context c) {}

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener l) { listener = l; }

    /**
     * Answers with the nearest table address, ignores radius, and always reports success code
     * 1000.
     */
    public void getFromLocationAsyn(RegeocodeQuery q) {
        RegeocodeResult r = new RegeocodeResult(new RegeocodeAddress(Places.nearest(q.getPoint()).address()));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRegeocodeSearched(r, 1000);
        });
    }
}
