/*
 * Shows a short toast; showToast is the same call under another name.
 */
package com.dravino.bycx.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun show(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun showToast(context: Context, msg: String?) = show(context, msg)
}
