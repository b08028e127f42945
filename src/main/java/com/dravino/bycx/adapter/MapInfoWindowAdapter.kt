/*
 * getInfoWindow returns null, so the map draws its own frame and asks getInfoContents, which
 * builds a new TextView with the marker's title each time.
 */
package com.dravino.bycx.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker

/**
 * A marker's info window: its title in the map's default frame.
 */
class MapInfoWindowAdapter(private val activity: Activity) : AMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker?): View? = null

    override fun getInfoContents(marker: Marker?): View = TextView(activity).apply { text = marker?.title }
}
