/*
 * Click listener that shows the given KfGuideHelper's guide on any tap.
 */
package com.dravino.bycx.view

import android.view.View

internal class KfEarPhoneClickListener(private val guideHelper: KfGuideHelper): View.OnClickListener {

    override fun onClick(v: View?) {
        guideHelper.show()
    }
}
