/*
 * Click listener that runs the share already configured in the given ShareParamsBuilder whenever
 * the QQ entry is tapped.
 */
package com.dravino.bycx.view

import android.view.View
import com.dravino.bycx.utils.ShareParamsBuilder

internal class ShareQQClickListener(private var shareParams: ShareParamsBuilder): View.OnClickListener {

    override fun onClick(v: View?) {
        shareParams.share()
    }
}
