/*
 * Lets the user pick a spot on an AMap map and submit it as a recommended parking point with a
 * remark. Whenever the camera stops moving, the pixel at the map centre is projected to a LatLng
 * and reverse-geocoded by AddressSearcher. The resulting address is kept in curLocationSite and
 * shown in RecommendParkView. A search screen can also return a LatLng, which recentres the map
 * and triggers the same lookup. Committing sends curLocationSite, centerLatLng and the remark. A
 * successful reply finishes the activity, and RxBus events with code 30 refresh the location
 * marker. The TextureMapView needs the host's lifecycle calls, which the overrides at the end
 * forward to it.
 */
package com.dravino.bycx.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.dravino.bycx.R
import com.dravino.bycx.adapter.MapInfoWindowAdapter
import com.dravino.bycx.config.AppConfig
import com.dravino.bycx.map.search.AddressSearcher
import com.dravino.bycx.request.RecommendParkRequest
import com.dravino.bycx.rxbus.RxBus
import com.dravino.bycx.rxbus.RxEvent
import com.dravino.bycx.utils.CacheUtils
import com.dravino.bycx.utils.CustomerUtils
import com.dravino.bycx.utils.LocationUtils
import com.dravino.bycx.utils.ToastUtils
import com.dravino.bycx.view.MarkerFactory
import com.dravino.bycx.view.RecommendParkView

import rx.functions.Action1

class RecommendParkActivity : BaseActivity() {

    private var aMap: AMap? = null
    private var positionMarker: Marker? = null
    private var currentLatLng: LatLng? = null// 我的位置坐标
    private var centerLatLng: LatLng? = null// 地图中心坐标
    private var addressSearcher: AddressSearcher? = null
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Tags the network request so onComplete and onFailure can recognise its reply.
     */
    private val requestType = 1
    /**
     * Tags the search screen launch; it shares the value 1 with requestType but belongs to a
     * separate channel, the activity result.
     */
    private val requestCode = 1
    /**
     * Holds the address sent with the recommendation; set from cache at start, then replaced by
     * each reverse-geocode result.
     */
    private var curLocationSite = ""

    override fun onComplete(result: String?, type: Int) {
        // Success and failure both toast the server message, but only success closes the screen.
        if (isSuccess(result)) {
            if (type == requestType) {
                ToastUtils.show(mContext, getMsg(result))
                finish()
            }
        } else {
            if (type == requestType) {
                ToastUtils.show(mContext, getMsg(result))
            }
        }
    }

    override fun onFailure(msg: String?, type: Int) {
        if (type == requestType) {
            ToastUtils.show(mContext, "推荐失败")
        }
    }

    override fun setView() {
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_recommend_park)
    }

    override fun initDatas() {
        findViewById<ImageView>(R.id.ivTitleLeft).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        findViewById<TextView>(R.id.tvTitleName).text = "推荐建点"

        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // initMap must come first because the marker factory needs aMap. updateLocationMarker must
        // precede the camera move because it is what sets currentLatLng.
        initMap()
        updateLocationMarker()
        animateCameraTo(currentLatLng)

        subscribeRxEvents()

        // Cached starting values shown until the first camera-finish callback replaces them with a
        // fresh lookup.
        curLocationSite = CacheUtils.getIn().getString("curLocationSite")
        centerLatLng = CustomerUtils.getLatLng()

        findViewById<RecommendParkView>(R.id.recommendParkView).setData(curLocationSite)
        findViewById<RecommendParkView>(R.id.recommendParkView).setOnRecommendParkClickListener(object : RecommendParkView.OnRecommendParkClickListener {
            override fun onCommit(remark: String) {
                requestRecommendPark(remark)
            }

        })

        addKeyboardListener(findViewById<RelativeLayout>(R.id.rlytContainer), findViewById<RecommendParkView>(R.id.recommendParkView))
        // While the keyboard is up, the commit button and search controls are hidden and the
        // llytBg overlay is shown; tapping that overlay dismisses the keyboard.
        setOnKeyboardStatusListener(object : BaseActivity.OnKeyboardStatusListener {
            override fun onKeyboardStatusChanged(isShow: Boolean) {
                findViewById<RecommendParkView>(R.id.recommendParkView).setCommitBtnVisibility(!isShow)
                findViewById<RecommendParkView>(R.id.recommendParkView).setRecommendContentHeight(isShow)
                toggleSearchLayout(isShow)
            }

        })

        // 进入下个页面搜索
        findViewById<LinearLayout>(R.id.llytSearch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivityForResult(Intent(mContext, RecommendParkSearchActivity::class.java), requestCode)
            }

        })

        // 回到自己位置
        findViewById<ImageView>(R.id.ivToMyPosition).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                animateCameraTo(currentLatLng)
            }

        })

        findViewById<LinearLayout>(R.id.llytBg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                inputMethodManager?.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            }
        })
    }

    /**
     * 更新当前位置图标
     */
    private fun updateLocationMarker() {
        // Rebuilds the marker from CurrentLocation each call, removing the old one first so only
        // one location marker stays on the map.
        currentLatLng = LatLng(CurrentLocation.latitude.toDouble(), CurrentLocation.longitude.toDouble())
        positionMarker?.remove()
        positionMarker = MarkerFactory.createLocationMarker(aMap)
        positionMarker?.position = currentLatLng
    }

    /**
     * 移动地图到给定的经纬度
     *
     * @param latLng
     */
    private fun animateCameraTo(latLng: LatLng?) {
        aMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, AppConfig.MAP_ZOOM_LEVEL))
    }

    /**
     * 移动地图到中心点
     */
    private fun moveCameraToCenter() {
        // changeLatLng keeps the current zoom, unlike animateCameraTo, which also sets
        // AppConfig.MAP_ZOOM_LEVEL.
        aMap?.animateCamera(CameraUpdateFactory.changeLatLng(centerLatLng))
    }

    /**
     * 处理来自RxBus的通知码
     *
     * @param noticeCode
     */
    private fun handleNoticeCode(noticeCode: Int) {
        // Code 12 also routes to LocationUtils.handleLocationError, but the marker is refreshed
        // whatever the code is.
        if (noticeCode == 12) {
            LocationUtils.handleLocationError(this)
        }
        updateLocationMarker()
    }

    /**
     * 初始化地图
     */
    private fun initMap() {
        // Passing mSavedInstanceState lets the map restore the state written by
        // onSaveInstanceState below.
        findViewById<TextureMapView>(R.id.mapView).onCreate(mSavedInstanceState)
        if (aMap == null) {
            aMap = findViewById<TextureMapView>(R.id.mapView).map
        }

        val uiSettings = aMap?.uiSettings
        uiSettings?.isZoomControlsEnabled = false // 禁止显示默认放大缩小按钮
        uiSettings?.isMyLocationButtonEnabled = false// 禁止点击默认回到定位点
        aMap?.setInfoWindowAdapter(MapInfoWindowAdapter(this@RecommendParkActivity))
        aMap?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {

            override fun onCameraChange(cameraPosition: CameraPosition?) {

            }

            // Only the end of a camera move triggers a lookup, so dragging does not fire one
            // geocode per frame.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                val centerPixel = computeMapCenterPoint()
                centerLatLng = aMap?.getProjection()?.fromScreenLocation(centerPixel)
                addressSearcher?.searchAddress(centerLatLng)
            }

        })
        // The SDK's own location layer is turned on in LOCATE mode alongside the custom marker
        // from MarkerFactory.
        aMap?.isMyLocationEnabled = true
        aMap?.myLocationType = AMap.LOCATION_TYPE_LOCATE
        initAddressSearcher()
    }

    /**
     * 初始化地图中心点的地址解析
     */
    private fun initAddressSearcher() {
        addressSearcher = AddressSearcher(mContext)
        addressSearcher?.setOnAddressListener(object : AddressSearcher.OnAddressListener {
            override fun onAddress(address: String?) {
                // Keeping the address in sync with centerLatLng means the submitted text matches
                // the submitted coordinates.
                curLocationSite = address!!
                findViewById<RecommendParkView>(R.id.recommendParkView).setData(address)
            }

        })
    }

    /**
     * 地图中心点像素
     *
     * @return
     */
    private fun computeMapCenterPoint(): Point {
        // Measured size halved with integer division: a 1080×1601 map gives Point(540, 800).
        val x = findViewById<TextureMapView>(R.id.mapView).measuredWidth / 2
        val y = findViewById<TextureMapView>(R.id.mapView).measuredHeight / 2
        return Point(x, y)
    }

    /**
     * 推荐停车点
     *
     * @param remark
     */
    private fun requestRecommendPark(remark: String) {
        val request = RecommendParkRequest(curLocationSite,
                centerLatLng?.latitude.toString(),
                centerLatLng?.longitude.toString(), remark)
        request.setMethod("useCar/service/setRecommendPark")
        // The type passed here is what onComplete and onFailure compare against to recognise this
        // reply.
        doGet(request, requestType, "加载中...", true)
    }

    private fun subscribeRxEvents() {
        // The subscription is stored in the base class field mSubscription. Events other than code
        // 30 are ignored, and code 30 expects an Int payload.
        mSubscription = RxBus.getInstance().toObservable(RxEvent::class.java)
                .subscribe(object : Action1<RxEvent<*>> {
                    override fun call(event: RxEvent<*>) {
                        when (event.code) {
                            30 -> {
                                handleNoticeCode(event.data as Int)
                            }

                        }
                    }

                })
    }

    /**
     * 切换地址搜索并移动地图到选中的点
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Qualified with the activity label because the requestCode parameter shadows the
            // field of the same name.
            this@RecommendParkActivity.requestCode -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // The picked point becomes the new centre. Moving there will also fire
                    // onCameraChangeFinish, so the address may be looked up twice.
                    centerLatLng = data?.getParcelableExtra("latLng")
                    moveCameraToCenter()
                    addressSearcher?.searchAddress(centerLatLng)
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<TextureMapView>(R.id.mapView).onDestroy()
    }

    override fun onResume() {
        super.onResume()
        findViewById<TextureMapView>(R.id.mapView).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<TextureMapView>(R.id.mapView).onPause()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        findViewById<TextureMapView>(R.id.mapView).onSaveInstanceState(outState)
    }

    /**
     * 当软键盘出现时将地图搜索栏以及到我位置按钮隐藏
     *
     * @param isShow
     */
    private fun toggleSearchLayout(isShow: Boolean) {
        if (isShow) {
            findViewById<LinearLayout>(R.id.llytSearch).visibility = View.GONE
            findViewById<ImageView>(R.id.ivToMyPosition).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llytBg).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llytSearch).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivToMyPosition).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llytBg).visibility = View.GONE
        }
    }
}
