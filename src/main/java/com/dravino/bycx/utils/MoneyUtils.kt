/*
 * Rounds to two decimals by DecimalFormat's default half-even rule; a non-numeric string throws.
 */
package com.dravino.bycx.utils

import java.text.DecimalFormat

object MoneyUtils {
    /** An amount in yuan with two decimals: "12.5" gives "12.50". */
    fun formatMoney(money: String): String = DecimalFormat("0.00").format(money.toDouble())
}
