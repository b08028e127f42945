/*
 * Requests GPS fixes every 2000 ms with no minimum distance, delivered on the main looper to one
 * shared listener. The listener writes CurrentLocation before posting, so subscribers that read it
 * when the event arrives see the new fix.
 */
package com.dravino.bycx.utils

import android.app.Activity
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.dravino.bycx.activity.CurrentLocation
import com.dravino.bycx.rxbus.RxBus
import com.dravino.bycx.rxbus.RxEvent

/**
 * Follows the user's location: each fix is kept in CurrentLocation and posted as RxEvent(30, 0);
 * a missing location permission is posted as RxEvent(30, 12).
 */
object LocationUtils {
    private val listener = LocationListener { location ->
        CurrentLocation.latitude = location.latitude
        CurrentLocation.longitude = location.longitude
        RxBus.getInstance().post(RxEvent(30, 0))
    }

    @JvmStatic
    fun startLocation(context: Context) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000L, 0f, listener, Looper.getMainLooper())
        } catch (e: SecurityException) {
            RxBus.getInstance().post(RxEvent(30, 12))
        }
    }

    fun handleLocationError(activity: Activity) {
        ToastUtils.show(activity, "定位失败，请允许本应用获取位置信息")
    }
}
