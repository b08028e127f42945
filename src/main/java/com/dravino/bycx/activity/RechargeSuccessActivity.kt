/*
 * Shows a summary of a finished top-up, read from the serialized CustomerRechargeDetail extra
 * "customerRechargeDetail". initDatas fills each amount row, hiding rows whose value is empty or
 * "0". It also stores redpackMoney, which onWindowFocusChanged later checks to decide whether to
 * open RechargeRedpackDialog once.
 */
package com.dravino.bycx.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dravino.bycx.R
import com.dravino.bycx.callback.PreRechargeResp
import com.dravino.bycx.utils.MoneyUtils
import com.dravino.bycx.utils.StringUtils
import com.dravino.bycx.view.RechargeRedpackDialog

class RechargeSuccessActivity: BaseActivity() {
    /**
     * Stays null when the intent carries no detail extra, in which case every amount below is
     * treated as empty.
     */
    private var rechargeDetail: PreRechargeResp.CustomerRechargeDetail? = null
    /**
     * One-shot guard so the dialog is not reopened each time the window regains focus.
     */
    private var shouldShowDialog = true
    // 周五充值红包金额
    private var redpackMoney: String? = ""

    override fun onComplete(result: String?, type: Int) {

    }

    override fun onFailure(msg: String?, type: Int) {

    }

    override fun initDatas() {
        findViewById<ImageView>(R.id.ivTitleLeft).visibility = View.GONE

        findViewById<TextView>(R.id.tvTitleName).text = "充值成功"

        findViewById<TextView>(R.id.tvComplete).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        // The cast is to a nullable type, so a missing extra yields null rather than an exception.
        rechargeDetail = intent.getSerializableExtra("customerRechargeDetail") as PreRechargeResp.CustomerRechargeDetail?

        val rechargeMoney = rechargeDetail?.money
        if(!StringUtils.isEmpty(rechargeMoney) && rechargeMoney != "0")
            // The value is parsed as Int and divided with integer division, so "1550" shows as
            // "15元". An empty or "0" value leaves the layout's own text and hides no row.
            findViewById<TextView>(R.id.tvRechargeMoney).text = rechargeMoney?.toInt()?.div(100).toString()+"元"

        val presentMoney = rechargeDetail?.commonMoney
        if(!StringUtils.isEmpty(presentMoney) && presentMoney != "0")
            findViewById<TextView>(R.id.tvGiftMoney).text = presentMoney?.toInt()?.div(100).toString()+"元"
        else{
            findViewById<LinearLayout>(R.id.llytGiftMoneyContainer).visibility = View.GONE
        }

        val firstPresentMoney = rechargeDetail?.firstMoney
        if(!StringUtils.isEmpty(firstPresentMoney) && firstPresentMoney != "0")
            findViewById<TextView>(R.id.tvFirstRechargeGiftMoney).text = firstPresentMoney?.toInt()?.div(100).toString()+"元"
        else{
            findViewById<LinearLayout>(R.id.llytFirstRechargeGiftMoney).visibility = View.GONE
        }

        redpackMoney = rechargeDetail?.redpackMoney
        if(!StringUtils.isEmpty(redpackMoney) && redpackMoney != "0") {
            // Uses Double division so fractions survive: "150" becomes 1.5, and its string "1.5"
            // is passed to MoneyUtils.formatMoney before "元" is appended.
            findViewById<TextView>(R.id.tvFridayRechargeGiftMoney).text = (MoneyUtils.formatMoney(redpackMoney?.toDouble()?.div(100).toString())) + "元"
        }else{
            findViewById<LinearLayout>(R.id.llytFridayRechargeGiftMoney).visibility = View.GONE
        }

        // Must run after the three gift checks above, because it reads the visibility they set;
        // the divider goes only when all three gift rows are hidden.
        if(findViewById<LinearLayout>(R.id.llytGiftMoneyContainer).visibility == View.GONE
                && findViewById<LinearLayout>(R.id.llytFirstRechargeGiftMoney).visibility == View.GONE
                && findViewById<LinearLayout>(R.id.llytFridayRechargeGiftMoney).visibility == View.GONE){
            findViewById<View>(R.id.viewGiftMoneyDivide).visibility = View.GONE
        }

        val arriveMoney = rechargeDetail?.allMoney
        // Unlike the gift rows, "0" still counts as a value here, so only an empty total hides
        // this row.
        if(!StringUtils.isEmpty(arriveMoney)){
            findViewById<TextView>(R.id.tvArriveMoney).text = (MoneyUtils.formatMoney(arriveMoney?.toDouble()?.div(100).toString()))+"元"
        }else{
            findViewById<LinearLayout>(R.id.llytArriveMoney).visibility = View.GONE
        }
    }

    override fun setView() {
        setContentView(R.layout.activity_recharge_success)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if(!StringUtils.isEmpty(redpackMoney) && redpackMoney != "0"){
            // Waiting for window focus lets the dialog open only once the activity window is up;
            // the flag is cleared before showing, so later focus changes do nothing.
            if(shouldShowDialog && hasFocus){
                shouldShowDialog = false
                var lstCustomerRechargeDetail: MutableList<PreRechargeResp.CustomerRechargeDetail?> = mutableListOf<PreRechargeResp.CustomerRechargeDetail?>()
                lstCustomerRechargeDetail.add(rechargeDetail)
                RechargeRedpackDialog().show(this@RechargeSuccessActivity,lstCustomerRechargeDetail)
            }
        }
    }

}
