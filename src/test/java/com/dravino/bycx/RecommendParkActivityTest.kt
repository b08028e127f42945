/*
 * Robolectric tests of the park recommendation screens. The map follows a simulated GPS location,
 * a search screen hands a picked place back as an activity result, and each commit to the local
 * BackendServer ends in a refusal, failure or success toast. startWithFix feeds the location in
 * before the activity is built. One test stops and restarts the server, so the After hook stops
 * whichever instance server holds last.
 */
package com.dravino.bycx

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import com.dravino.bycx.activity.RecommendParkActivity
import com.dravino.bycx.activity.RecommendParkSearchActivity
import com.dravino.bycx.rxbus.RxBus
import com.dravino.bycx.rxbus.RxEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RecommendParkActivityTest {
    private var server: BackendServer? = null

    @After
    fun stopBackend() {
        server?.stop()
    }

    /**
     * The location gets the current time and goes to the shadow LocationManager before the
     * activity exists; idle then runs the posted work so the map has moved there before any
     * assertion.
     */
    private fun startWithFix(): RecommendParkActivity {
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = 30.2798
        location.longitude = 120.1689
        location.time = System.currentTimeMillis()
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).simulateLocation(location)
        val activity = Robolectric.buildActivity(RecommendParkActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun RecommendParkActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun RecommendParkActivity.camera() = findViewById<TextureMapView>(R.id.mapView).map.cameraPosition.target

    @Test
    fun followsTheFixAndCommitsTheRecommendation() {
        server = startBackend()
        val activity = startWithFix()
        assertEquals(30.2798, activity.camera().latitude, 1e-6)
        assertEquals(LatLng(30.2798, 120.1689), activity.findViewById<TextureMapView>(R.id.mapView).map.mapScreenMarkers.single().position)
        assertEquals("浙江省杭州市下城区中山北路482号", activity.text(R.id.tvRecommendParkName))

        // refused by the server: the message shows and the screen stays
        activity.findViewById<View>(R.id.tvCommitRecommend).performClick()
        // The first commit carries no remark yet, and the server refuses any request missing site,
        // lat, lng or remark with code 400 and exactly this message.
        waitUntil { ShadowToast.getTextOfLatestToast() == "推荐信息不完整" }
        assertFalse(activity.isFinishing)

        activity.findViewById<EditText>(R.id.etRecommendContent).setText("出口宽敞")
        // The length counter reads the remark's four characters against its 100 limit.
        assertEquals("4/100", activity.text(R.id.tvTextLength))
        // With the server stopped the request cannot connect, which must give the failure toast
        // instead of a server message.
        server!!.stop()
        activity.findViewById<View>(R.id.tvCommitRecommend).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "推荐失败" }

        // A new server on the same port starts with an empty recommendation list, so single below
        // sees just this commit; the refused one was never stored.
        server = startBackend()
        activity.findViewById<View>(R.id.tvCommitRecommend).performClick()
        waitUntil { activity.isFinishing }
        assertEquals("推荐成功", ShadowToast.getTextOfLatestToast())
        // The server keeps the query values as received, so lat and lng compare as the strings the
        // app sent.
        assertEquals(mapOf("site" to "浙江省杭州市下城区中山北路482号", "lat" to "30.2798", "lng" to "120.1689", "remark" to "出口宽敞"),
                server!!.recommendations().single())
    }

    @Test
    fun searchesAPlaceAndMovesTheMapThere() {
        val activity = startWithFix()
        activity.findViewById<View>(R.id.llytSearch).performClick()
        // Captured as a for-result start so the search screen's result can later be routed back
        // with receiveResult.
        val searchIntent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecommendParkSearchActivity::class.java.name, searchIntent.intent.component!!.className)

        val search = Robolectric.buildActivity(RecommendParkSearchActivity::class.java, searchIntent.intent).setup().get()
        search.findViewById<EditText>(R.id.etSearchKeyWord).setText("西湖")
        idle()
        val list = search.findViewById<RecyclerView>(R.id.rvSearchResult)
        assertEquals(2, list.childCount)
        val name = list.getChildAt(1).findViewById<TextView>(R.id.tvAddress).text as Spanned
        assertEquals("西湖银泰城", name.toString())
        // The one ForegroundColorSpan must start where the keyword starts, so the text from that
        // point up to index 2 reads the keyword itself.
        assertEquals("西湖", name.subSequence(name.getSpanStart(name.getSpans(0, name.length, ForegroundColorSpan::class.java).single()), 2).toString())
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.viewDivideLine).visibility)
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.viewDivideLine).visibility)

        list.getChildAt(1).performClick()
        assertTrue(search.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        // The two activities were built separately, so Robolectric does not pass the search's
        // result back by itself; receiveResult hands over its code and data.
        shadowOf(activity).receiveResult(searchIntent.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        idle()
        assertEquals(LatLng(30.25120, 120.16490), activity.camera())
        assertEquals("浙江省杭州市上城区延安路98号", activity.text(R.id.tvRecommendParkName))

        // After the search has moved the camera, the to-my-position button must bring it back to
        // the simulated location.
        activity.findViewById<View>(R.id.ivToMyPosition).performClick()
        assertEquals(120.1689, activity.camera().longitude, 1e-6)
    }

    @Test
    fun tellsTheUserOfALocationError() {
        startWithFix()
        // The activity must react to this RxBus event synchronously, since the toast is read with
        // no idle in between.
        RxBus.getInstance().post(RxEvent(30, 12))
        assertEquals("定位失败，请允许本应用获取位置信息", ShadowToast.getTextOfLatestToast())
    }
}
