/*
 * Robolectric tests of MessageActivity's image-text and system message fragments against the local
 * BackendServer. They cover list order, item clicks, reattaching a fragment, paging a signed-in
 * customer's messages, and the empty views when there is no server or no customer. Lists fill in
 * after setup, so every check on them goes through waitUntil, which pumps the main looper while it
 * polls. The After hook stops whatever server the test started.
 */
package com.dravino.bycx

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import backend.BackendServer
import com.dravino.bycx.activity.MessageActivity
import com.dravino.bycx.activity.WebActivity
import com.dravino.bycx.callback.ImgTextMsgResp
import com.dravino.bycx.callback.PersonSystemMsgResp
import com.dravino.bycx.callback.UserInfoResp
import com.dravino.bycx.utils.JsonUtils
import com.dravino.bycx.utils.PreferenceUtils
import com.liaoinstan.springview.widget.SpringView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {
    private var server: BackendServer? = null

    @After
    fun stopBackend() {
        server?.stop()
    }

    /**
     * Both fragments use the same child ids, so list and noMessage are always called on one
     * fragment's container to reach that fragment's own list and empty view.
     */
    private fun MessageActivity.part(container: Int) = findViewById<View>(container)

    private fun View.list() = findViewById<ListView>(R.id.lvMessage)

    private fun View.noMessage() = findViewById<View>(R.id.rlytNoMessage).visibility

    /**
     * Dispatches a down, a move and an up at x 100, 10 ms apart, to act as a swipe. An upward drag
     * with the list at its bottom loads the next page, and a downward drag at its top reloads from
     * page one, as the paging test checks.
     */
    private fun drag(view: View, fromY: Float, toY: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, fromY, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100f, toY, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 100f, toY, 0))
    }

    /**
     * Casts every adapter item to PersonSystemMsgResp.Datas, so it fits the system message list;
     * the image-text list holds ImgTextMsgResp items instead.
     */
    private fun ids(list: ListView) = (0 until list.adapter.count).map { (list.adapter.getItem(it) as PersonSystemMsgResp.Datas).id }

    @Test
    fun listsImageTextMessagesNewestFirstAndOpensThem() {
        server = startBackend()
        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val list = activity.part(R.id.flImgTextMessage).list()
        waitUntil { list.adapter.count == 3 }
        assertEquals(listOf("80", "79", "78"), (0 until 3).map { (list.adapter.getItem(it) as ImgTextMsgResp).id })
        assertEquals(View.GONE, activity.part(R.id.flImgTextMessage).noMessage())
        val fragment = activity.fragmentManager.findFragmentById(R.id.flImgTextMessage)
        // Detaching and reattaching the fragment rebuilds its views. The test then waits for the
        // latest dialog to close and expects the freshly looked-up list to hold three rows again,
        // not more.
        activity.fragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.fragmentManager.beginTransaction().attach(fragment).commitNow()
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(3, activity.part(R.id.flImgTextMessage).list().adapter.count)

        list.performItemClick(null, 0, 0)
        val prize = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, prize.component!!.className)
        assertEquals("prize", prize.getStringExtra("type"))
        list.performItemClick(null, 1, 1)
        val message = shadowOf(activity).nextStartedActivity
        assertEquals(null, message.getStringExtra("type"))

        // Building WebActivity from the captured intent shows which page the second message opens:
        // its WebView must load a page on the local server whose path carries that message's id,
        // 79.
        val web = Robolectric.buildActivity(WebActivity::class.java, message).setup().get()
        val webView = web.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("http://127.0.0.1:18080/msg/79.html", shadowOf(webView).lastLoadedUrl)
    }

    /**
     * With no server every request fails to connect, and the image-text fragment must still end up
     * showing its empty view.
     */
    @Test
    fun showsNoMessagesWhenTheServerIsDown() {
        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        waitUntil { activity.part(R.id.flImgTextMessage).noMessage() == View.VISIBLE }
    }

    @Test
    fun pagesTheSignedInCustomersSystemMessages() {
        server = startBackend()
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "userInfo", JsonUtils.toJson(UserInfoResp("1001")))
        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val part = activity.part(R.id.flSystemMessage)
        val list = part.list()
        // The server filters the seed by customerId, sorts by createTime newest first and returns
        // pages of ten. The first page therefore holds ids 12 down to 3 of this customer's twelve
        // messages.
        waitUntil { list.adapter.count == 10 }
        assertEquals((12 downTo 3).map { "$it" }, ids(list))
        waitUntil { PreferenceUtils.getString(activity, "systemConfig", null) != null }
        assertTrue(server!!.queryTimes().containsKey("1001"))
        assertTrue(PreferenceUtils.getString(activity, "systemConfig", null)!!.contains("400-000-0000"))

        // Moving to the last row puts the list at its bottom, so the upward drag asks for page
        // two, whose ids 2 and 1 are appended to give twelve rows.
        list.setSelection(9)
        idle()
        drag(part.findViewById<SpringView>(R.id.springView), 400f, 100f)
        waitUntil { list.adapter.count == 12 }
        assertEquals((12 downTo 1).map { "$it" }, ids(list))

        // Back at the top, a downward drag reloads page one, which replaces the list with ten rows
        // rather than adding to it.
        list.setSelection(0)
        idle()
        drag(part.findViewById<SpringView>(R.id.springView), 100f, 400f)
        waitUntil { list.adapter.count == 10 }
    }

    @Test
    fun showsNothingWithoutASignedInCustomer() {
        server = startBackend()
        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        waitUntil { activity.part(R.id.flImgTextMessage).list().adapter.count == 3 }
        assertEquals(View.VISIBLE, activity.part(R.id.flSystemMessage).noMessage())
        assertTrue(server!!.queryTimes().isEmpty())
    }
}
