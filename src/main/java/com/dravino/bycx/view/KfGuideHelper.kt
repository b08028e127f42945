/*
 * Each show call builds a new translucent, title-less dialog from the guide layout. Tapping its
 * close view first writes the preference, then dismisses the dialog, then calls the optional
 * listener, so a listener that reads isReadUsingGuide already sees true.
 */
package com.dravino.bycx.view

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.dravino.bycx.R
import com.dravino.bycx.utils.PreferenceUtils

/**
 * Shows the customer-service using guide; closing it records "isReadUsingGuide".
 */
class KfGuideHelper(private val activity: Activity) {
    /**
     * Null until setOnGuideClosedListener runs; a close before that still saves the flag and
     * dismisses the dialog, but calls no one.
     */
    private var listener: OnGuideClosedListener? = null

    fun setOnGuideClosedListener(onGuideClosedListener: OnGuideClosedListener) {
        listener = onGuideClosedListener
    }

    fun show() {
        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setContentView(R.layout.dialog_kf_guide)
        dialog.findViewById<View>(R.id.tvGuideClose).setOnClickListener {
            PreferenceUtils.putBoolean(activity, "isReadUsingGuide", true)
            dialog.dismiss()
            listener?.onGuideClosed()
        }
        dialog.show()
    }

    interface OnGuideClosedListener {
        fun onGuideClosed()
    }
}
