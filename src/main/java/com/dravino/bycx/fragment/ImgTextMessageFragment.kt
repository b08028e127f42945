/*
 * Shows image-and-text messages in a list. Once the view exists, it binds an adapter to the
 * messages list, wires up item clicks and sends one list request. Replies come back through
 * onResponse or onError, tagged with listRequestCode. A successful reply replaces the list
 * contents, sorts them newest first and refreshes the adapter. A failure or an empty list shows
 * the no-message layout. Clicking an entry with a non-empty messageUrl opens WebActivity with that
 * URL, and adds a "prize" type when the id is "80".
 */
package com.dravino.bycx.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import com.dravino.bycx.R
import com.dravino.bycx.activity.WebActivity
import com.dravino.bycx.adapter.ImgTextMsgAdapter
import com.dravino.bycx.callback.ImgTextMsgResp
import com.dravino.bycx.request.RequestBaseParams
import com.dravino.bycx.utils.StringUtils

class ImgTextMessageFragment: BaseFragment() {

    private var messages: MutableList<ImgTextMsgResp> = mutableListOf()
    /**
     * Tags the list request so onResponse and onError can tell its replies apart; it is the only
     * request code this fragment uses.
     */
    private var listRequestCode = 1
    private var adapter: ImgTextMsgAdapter? = null

    override fun getLayoutId() = R.layout.fragment_img_text_message

    override fun onInitView(v: View?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is given the messages list itself, and onResponse later clears and refills
        // that same list before calling setData.
        adapter = ImgTextMsgAdapter(mContext, messages)
        view.findViewById<ListView>(R.id.lvMessage).adapter = adapter
        view.findViewById<ListView>(R.id.lvMessage).setOnItemClickListener { _, _, position, _ ->
            // 如果接口未返回数据，则不响应用户点击
            if (messages.isNotEmpty() && messages.size > position) {
                val message = messages[position]
                if (!StringUtils.isEmpty(message.messageUrl)) {
                    val intent = Intent(mContext, WebActivity::class.java)
                    intent.putExtra("url", message.messageUrl)
                    // id 为 80 的消息以奖品类型打开
                    if("80" == message.id) {
                        intent.putExtra("type", "prize")
                    }
                    startActivity(intent)
                }
            }
        }
        // Sent only after the adapter and the click listener are in place, so the reply always
        // finds the list already bound.
        requestMessages()
    }

    override fun onResponse(jsonString: String?, requestCode: Int) {
        if (isSuccess(jsonString)) {
            if (requestCode == listRequestCode) {
                // Each reply holds the whole list, so it replaces the entries kept from a former view.
                val list = parseList(jsonString, ImgTextMsgResp::class.java)
                // An empty or null parse leaves the list empty, which then shows the no-message
                // layout below.
                messages.clear()
                if (list != null && list.isNotEmpty()) {
                    messages.addAll(list)
                }
                // 根据发布日期排序
                if (messages.size > 1) {
                    messages.sortWith(ImgTextMessageComparator())
                }

                // The comparator orders by createTime descending, e.g. entries created at 5 and 9
                // end up as 9 then 5.
                adapter?.setData(messages)
                // 显示“暂无消息”
                if (messages.isEmpty()) {
                    view!!.findViewById<RelativeLayout>(R.id.rlytNoMessage).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<RelativeLayout>(R.id.rlytNoMessage).visibility = View.GONE
                }
            }
        } else {
            if (requestCode == listRequestCode) {
                // A failed reply shows the no-message layout but keeps any entries already listed.
                view!!.findViewById<RelativeLayout>(R.id.rlytNoMessage).visibility = View.VISIBLE
            }
        }
    }

    override fun onError(error: String?, requestCode: Int) {
        if (requestCode == listRequestCode) {
            view!!.findViewById<RelativeLayout>(R.id.rlytNoMessage).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun requestMessages() {
        val request = RequestBaseParams()
        request.method = "common/service/queryImageTextMessage"
        // The list request code routes the reply to the list branch of onResponse.
        sendRequest(request, listRequestCode, "加载中...", true)
    }

}
