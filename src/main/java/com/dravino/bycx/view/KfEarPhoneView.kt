/*
 * Shows a customer-service earphone icon with an unread badge. setData builds a KfGuideHelper for
 * the given Activity, opens its guide when the icon is tapped, and hides the badge once the guide
 * is closed. The badge starts hidden if the "isReadUsingGuide" preference is true and visible
 * otherwise.
 */
package com.dravino.bycx.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.dravino.bycx.R
import com.dravino.bycx.utils.PreferenceUtils
import java.util.HashMap

class KfEarPhoneView: FrameLayout {

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The one- and two-argument constructors pass null and 0 to the three-argument one, so init
     * inflates the layout exactly once.
     */
    constructor(context: Context?): this(context, null)

    constructor(context: Context?, attrs: AttributeSet?)
            : this(context, attrs, 0) {
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_kf_ear_phone, this)
    }

    /**
     * 封装findViewById方法
     * @param id
     * @return
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    /**
     * Each call creates a new KfGuideHelper and replaces the icon's click listener, so the most
     * recent Activity wins.
     */
    fun setData(activity: Activity) {
        val guideHelper = KfGuideHelper(activity)
        (getCachedView(R.id.ivEarPhone) as ImageView).setOnClickListener(KfEarPhoneClickListener(guideHelper))

        guideHelper.setOnGuideClosedListener(object: KfGuideHelper.OnGuideClosedListener {
            override fun onGuideClosed() {
                (getCachedView(R.id.ivKfUnread) as ImageView).visibility = View.GONE
            }
        })

        // The preference only sets the starting badge state; the close callback above hides the
        // badge later without reading the preference here.
        if (PreferenceUtils.getBoolean(context, "isReadUsingGuide", false)) {
            (getCachedView(R.id.ivKfUnread) as ImageView).visibility = View.GONE
        } else {
            (getCachedView(R.id.ivKfUnread) as ImageView).visibility = View.VISIBLE
        }
    }

}
