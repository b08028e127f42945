/*
 * Robolectric tests of several custom views and one parcelable response, each on a plain Activity.
 * Shares are checked through the intents that the stubbed share platforms start, and the guide's
 * read flag carries from one KfEarPhoneView to the next through preferences.
 */
package com.dravino.bycx

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Parcel
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dravino.bycx.callback.ProblemTypesResp
import com.dravino.bycx.callback.SplashAndActivityResp
import com.dravino.bycx.view.InviteFriendsDataView
import com.dravino.bycx.view.KfEarPhoneView
import com.dravino.bycx.view.RecyclerViewWithContentView
import com.dravino.bycx.view.ShareView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets its own fresh activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun sharesToWechatOnlyWhenInstalledAndToQQ() {
        val shareView = ShareView(activity)
        shareView.setData("http://127.0.0.1:18080/share", "一起用车", "注册送券")
        // setData must already have written the logo file under the app's external files
        // directory; the Wechat share later attaches this same file.
        val logo = File(activity.getExternalFilesDir(null), "baogny/img/logo.jpg")
        assertTrue(logo.exists())

        // Nothing is installed yet, so the Wechat button shows the install toast and starts
        // nothing; the QQ button later starts its intent with no such check.
        shareView.findViewById<View>(R.id.llytShareFriend).performClick()
        assertEquals("请安装微信客户端或升级到最新版本", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        // Registering that package name in the shadow PackageManager is enough for the view's
        // installed check to pass.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        shareView.findViewById<View>(R.id.llytShareFriend).performClick()
        val wechat = shadowOf(activity).nextStartedActivity
        assertEquals("com.tencent.mm", wechat.`package`)
        assertEquals("一起用车", wechat.getStringExtra(Intent.EXTRA_SUBJECT))
        // Platform.share puts the url on a new line after the text when both are set, giving the
        // description first and then the link.
        assertEquals("注册送券\nhttp://127.0.0.1:18080/share", wechat.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(Uri.fromFile(logo), wechat.getParcelableExtra(Intent.EXTRA_STREAM))

        shareView.findViewById<View>(R.id.llytShareQQ).performClick()
        val qq = shadowOf(activity).nextStartedActivity
        assertEquals("com.tencent.mobileqq", qq.`package`)
        assertEquals("注册送券\nhttp://127.0.0.1:18080/share", qq.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun hidesTheEarphoneBadgeOnceTheGuideIsRead() {
        // The read flag is not set in a new test's preferences, so the badge starts out visible.
        val earPhone = KfEarPhoneView(activity)
        earPhone.setData(activity)
        assertEquals(View.VISIBLE, earPhone.findViewById<View>(R.id.ivKfUnread).visibility)
        earPhone.findViewById<View>(R.id.ivEarPhone).performClick()
        // Closing the guide must both dismiss the dialog and hide this view's badge, and it also
        // stores the flag that the second view reads.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvGuideClose).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.GONE, earPhone.findViewById<View>(R.id.ivKfUnread).visibility)

        val later = KfEarPhoneView(activity)
        later.setData(activity)
        assertEquals(View.GONE, later.findViewById<View>(R.id.ivKfUnread).visibility)
    }

    @Test
    fun showsTheInviteFigures() {
        val figures = InviteFriendsDataView(activity)
        figures.setData("25.00", "3", "7")
        assertEquals(listOf("25.00", "3", "7"), listOf(R.id.tvGetMoney, R.id.tvInviteQuantity, R.id.tvIndirectInviteQuantity)
                .map { figures.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun togglesProblemTypesInThreeColumnsAndTrimsTheDescription() {
        val view = RecyclerViewWithContentView(activity)
        // Setting the view as content lets the grid be measured and laid out; before layout a
        // RecyclerView has no child rows for getChildAt to return.
        activity.setContentView(view)
        val heard = mutableListOf<Boolean>()
        view.setOnHasSelectProblemTypeListener(object : RecyclerViewWithContentView.OnHasSelectProblemTypeListener {
            override fun onSelectStatusChanged(hasSelect: Boolean) {
                heard.add(hasSelect)
            }
        })
        view.setData(arrayListOf(ProblemTypesResp("车辆脏乱"), ProblemTypesResp("无法启动"), ProblemTypesResp("其他")))
        idle()
        val grid = view.findViewById<RecyclerView>(R.id.rvProblemDesc)
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("车辆脏乱", "无法启动", "其他"), (0 until grid.childCount).map { (grid.getChildAt(it) as TextView).text.toString() })
        // All three rows share one top, so the three items fit in a single row of the three-span
        // grid.
        assertEquals(1, (0 until 3).map { grid.getChildAt(it).top }.distinct().size)

        // Clicking the same item twice selects and then clears it, and the listener hears each
        // change once: true, then false.
        grid.getChildAt(1).performClick()
        assertTrue(grid.getChildAt(1).isSelected)
        grid.getChildAt(1).performClick()
        assertEquals(listOf(true, false), heard)

        // The counter counts the raw input: two leading spaces, four characters and one trailing
        // space make 7, while getInputContent trims to the four characters.
        view.findViewById<EditText>(R.id.etProblemDesc).setText("  刹车异响 ")
        assertEquals("7/100", view.findViewById<TextView>(R.id.tvTextLength).text.toString())
        assertEquals("刹车异响", view.getInputContent())
    }

    @Test
    fun keepsSplashDataThroughAParcel() {
        val data = SplashAndActivityResp("http://a/b", "http://a/img.png", "http://a/android.png")
        val parcel = Parcel.obtain()
        data.writeToParcel(parcel, 0)
        // Rewinds the parcel so createFromParcel reads from the start rather than past the written
        // data. assertEquals then needs SplashAndActivityResp's equals to compare the fields, not
        // identity.
        parcel.setDataPosition(0)
        assertEquals(data, SplashAndActivityResp.createFromParcel(parcel))
    }
}
