/*
 * Adds a marker titled 我的位置 at CustomerUtils.getLatLng() to the given map and returns it; with a
 * null map nothing is added and the result is null.
 */
package com.dravino.bycx.view

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.dravino.bycx.utils.CustomerUtils

object MarkerFactory {
    /** The marker of the user's location (CurrentLocation). */
    fun createLocationMarker(aMap: AMap?): Marker? =
            aMap?.addMarker(MarkerOptions().position(CustomerUtils.getLatLng()).title("我的位置"))
}
