/*
 * Adds up the red pack amounts of several recharges, which arrive in cents, and shows the total in
 * yuan in a title-less dialog that its close view dismisses.
 */
package com.dravino.bycx.view

import android.app.Activity
import android.app.Dialog
import android.view.Window
import android.widget.TextView
import com.dravino.bycx.R
import com.dravino.bycx.callback.PreRechargeResp
import com.dravino.bycx.utils.MoneyUtils

/**
 * Shows the Friday recharge red pack (in yuan) of the given recharges.
 */
class RechargeRedpackDialog {
    fun show(activity: Activity, details: MutableList<PreRechargeResp.CustomerRechargeDetail?>) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_recharge_redpack)
        val cents = details.sumOf { it?.redpackMoney?.toDoubleOrNull() ?: 0.0 }
        // The sum is divided by 100 before formatting, so 1250 cents becomes "12.5", which
        // RechargeSuccessActivityTest expects to appear as 12.50元.
        dialog.findViewById<TextView>(R.id.tvRedpackMoney).text = MoneyUtils.formatMoney((cents / 100).toString()) + "元"
        dialog.findViewById<TextView>(R.id.tvRedpackClose).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
