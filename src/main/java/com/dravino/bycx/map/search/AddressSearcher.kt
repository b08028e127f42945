/*
 * Reverse geocoder: searchAddress queries the map search service asynchronously, and the service
 * calls back into this object, which registered itself as the listener at construction. Only a
 * successful result with an address reaches the OnAddressListener; failures and null points
 * produce no callback at all.
 */
package com.dravino.bycx.map.search

import android.content.Context
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult

/**
 * Turns a point into its address through the map's search service.
 */
class AddressSearcher(context: Context) : GeocodeSearch.OnGeocodeSearchListener {
    private val geocodeSearch = GeocodeSearch(context)
    private var listener: OnAddressListener? = null

    init {
        geocodeSearch.setOnGeocodeSearchListener(this)
    }

    fun setOnAddressListener(onAddressListener: OnAddressListener) {
        listener = onAddressListener
    }

    fun searchAddress(latLng: LatLng?) {
        if (latLng != null) {
            // 200 is the search radius, with the point given in the AMAP coordinate type.
            geocodeSearch.getFromLocationAsyn(RegeocodeQuery(LatLonPoint(latLng.latitude, latLng.longitude), 200f, GeocodeSearch.AMAP))
        }
    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        val address = result?.regeocodeAddress?.formatAddress
        // 1000 is the service's success code; any other code, or a result without formatAddress,
        // is dropped.
        if (rCode == 1000 && address != null) {
            listener?.onAddress(address)
        }
    }

    interface OnAddressListener {
        fun onAddress(address: String?)
    }
}
