/*
 * Place search screen: each text change sends the trimmed text to the map library's input-tips
 * service. The asynchronous answer replaces the list the adapter shows, and the keyword goes along
 * to the adapter. Each tip becomes a map of name, address, and latitude and longitude as strings,
 * and a tap parses those back into a LatLng that is returned to the caller.
 */
package com.dravino.bycx.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.Window
import com.amap.api.maps.model.LatLng
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.dravino.bycx.R
import com.dravino.bycx.adapter.RecommendParkSearchAdapter
import com.dravino.bycx.view.SearchView

/**
 * Searches a place by keyword; a tap returns its point as "latLng" with RESULT_OK.
 */
class RecommendParkSearchActivity : BaseActivity() {
    /**
     * The adapter holds this very list, so searches clear and refill it in place and then notify.
     */
    private val searchAddresses = ArrayList<HashMap<String, String>>()
    private var adapter: RecommendParkSearchAdapter? = null

    override fun onComplete(result: String?, type: Int) {

    }

    override fun onFailure(msg: String?, type: Int) {

    }

    override fun setView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_recommend_park_search)
    }

    override fun initDatas() {
        adapter = RecommendParkSearchAdapter(this, searchAddresses)
        adapter?.listener = object : RecommendParkSearchAdapter.OnAddressSelectedListener {
            override fun onAddressSelected(addressObj: HashMap<String, String>) {
                // searchPlaces stored both coordinates as strings, so they are parsed back to
                // doubles here.
                val latLng = LatLng(addressObj["latitude"]!!.toDouble(), addressObj["longitude"]!!.toDouble())
                setResult(Activity.RESULT_OK, Intent().putExtra("latLng", latLng))
                finish()
            }
        }
        findViewById<RecyclerView>(R.id.rvSearchResult).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvSearchResult).adapter = adapter

        val searchView = findViewById<SearchView>(R.id.searchView)
        searchView.setData("搜索地点")
        searchView.setOnFinishClickListener(object : SearchView.OnFinishClickListener {
            override fun onFinishClick() {
                finish()
            }
        })
        searchView.setOnTextChangedListener(object : SearchView.OnTextChangedListener {
            override fun onBeforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun onAfterTextChanged(s: Editable?) {
                // Runs on every edit, so each keystroke starts a new asynchronous lookup.
                searchPlaces(s.toString().trim())
            }
        })
    }

    private fun searchPlaces(keyword: String) {
        val inputtips = Inputtips(this, InputtipsQuery(keyword, ""))
        inputtips.setInputtipsListener(object : Inputtips.InputtipsListener {
            override fun onGetInputtips(tips: MutableList<Tip>?, rCode: Int) {
                // Cleared even when tips is null, so a lookup that returns nothing leaves an empty
                // list.
                searchAddresses.clear()
                tips?.forEach {
                    searchAddresses.add(hashMapOf("addressName" to it.name, "addressDetail" to it.address,
                            "latitude" to it.point.latitude.toString(), "longitude" to it.point.longitude.toString()))
                }
                // The keyword this request was sent with, captured by the closure.
                adapter?.keyword = keyword
                adapter?.notifyDataSetChanged()
            }
        })
        inputtips.requestInputtipsAsyn()
    }
}
