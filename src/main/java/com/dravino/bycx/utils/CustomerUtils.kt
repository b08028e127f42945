/*
 * Reads the position from CurrentLocation, which is 0,0 before any fix, and the id from the cached
 * user, which is null when nobody is saved.
 */
package com.dravino.bycx.utils

import com.amap.api.maps.model.LatLng
import com.dravino.bycx.activity.CurrentLocation

/**
 * The signed-in customer: id and position.
 */
object CustomerUtils {
    fun getLatLng() = LatLng(CurrentLocation.latitude, CurrentLocation.longitude)

    fun getCustomerId(): String? = UserInfoCache.getInstance().getUserInfo()?.id
}
