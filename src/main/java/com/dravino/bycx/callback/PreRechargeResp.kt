/*
 * Wraps the recharge detail. Because it is Serializable, it can be put into an Intent or Bundle as
 * an extra; all amounts are nullable strings.
 */
package com.dravino.bycx.callback

import java.io.Serializable

class PreRechargeResp {
    /** A finished recharge; the server's amounts are integer strings in cents. */
    data class CustomerRechargeDetail(var money: String? = null, var commonMoney: String? = null, var firstMoney: String? = null,
                                      var redpackMoney: String? = null, var allMoney: String? = null) : Serializable
}
