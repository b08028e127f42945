/*
 * Robolectric tests of RechargeSuccessActivity started with a CustomerRechargeDetail extra whose
 * amounts are cent strings. Each amount must show in yuan, the red pack dialog must open once
 * however often focus returns, and the gift divider must hide when both gifts are zero.
 */
package com.dravino.bycx

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dravino.bycx.activity.RechargeSuccessActivity
import com.dravino.bycx.callback.PreRechargeResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RechargeSuccessActivityTest {

    /**
     * Puts detail under the key customerRechargeDetail and runs setup, then returns the controller
     * so a test can drive window focus afterwards.
     */
    private fun start(detail: PreRechargeResp.CustomerRechargeDetail) = Robolectric.buildActivity(RechargeSuccessActivity::class.java,
            Intent().putExtra("customerRechargeDetail", detail)).setup()

    @Test
    fun showsTheAmountsInYuanAndTheRedpackDialogOnce() {
        // The arguments are cent strings, and the last is the sum of the others: 5000 + 0 + 1000 +
        // 1250 = 7250, which shows as 72.50元.
        val controller = start(PreRechargeResp.CustomerRechargeDetail("5000", "0", "1000", "1250", "7250"))
        val activity = controller.get()
        assertEquals("50元", activity.findViewById<TextView>(R.id.tvRechargeMoney).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.llytGiftMoneyContainer).visibility)
        assertEquals("10元", activity.findViewById<TextView>(R.id.tvFirstRechargeGiftMoney).text.toString())
        assertEquals("12.50元", activity.findViewById<TextView>(R.id.tvFridayRechargeGiftMoney).text.toString())
        assertEquals("72.50元", activity.findViewById<TextView>(R.id.tvArriveMoney).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.viewGiftMoneyDivide).visibility)

        // Gaining, losing and regaining focus must still leave one shown dialog, so the red pack
        // appears on the first gain and a later gain does not open another.
        controller.windowFocusChanged(true).windowFocusChanged(false).windowFocusChanged(true)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals("12.50元", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvRedpackMoney).text.toString())

        activity.findViewById<View>(R.id.tvComplete).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun hidesTheDividerWithoutGifts() {
        val activity = start(PreRechargeResp.CustomerRechargeDetail("5000", "0", "0", "0", "5000")).get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewGiftMoneyDivide).visibility)
    }
}
