/*
 * Shows a friend-invite summary by inflating its layout into this FrameLayout and writing three
 * caller-formatted strings: money earned, friends invited and friends rewarded indirectly. Child
 * views are found by id once and kept in a lazily created map, so repeated setData calls skip
 * findViewById.
 */
package com.dravino.bycx.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dravino.bycx.R
import java.util.HashMap

/**
 * Detail:邀请好友数据显示菜单
 */

class InviteFriendsDataView : FrameLayout {

    /**
     * Id-to-view map, created on the first getCachedView call rather than at construction.
     */
    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_invite_friends_data, this)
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

        // A null from findViewById is stored as null, so a missing id is looked up again on every
        // call.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    /**
     * 1.赚取金额
     * 2.邀请好友人数
     * 3.间接奖励好友人数
     */
    fun setData(getMoney: String, inviteQuantity: String, indirectInviteQuantity: String) {
        (getCachedView(R.id.tvGetMoney) as TextView).text = getMoney
        (getCachedView(R.id.tvInviteQuantity) as TextView).text = inviteQuantity
        (getCachedView(R.id.tvIndirectInviteQuantity) as TextView).text = indirectInviteQuantity
    }
}
