/*
 * Converts dp to pixels, rounding half up: 10 dp at density 1.5 gives 15.
 */
package com.dravino.bycx.utils

import android.content.Context

class DensityUtils {
    fun dpToPx(context: Context, dp: Float) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
