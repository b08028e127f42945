/*
 * Lists the current user's system messages page by page, ten per request, with refresh and
 * load-more driven by a SpringView. The page field holds the last requested page: loadFirstPage
 * resets it to 1, loadNextPage raises it before sending, and a failed or empty later page lowers
 * it again. Each successful list reply starts a chain of two requests told apart by request code:
 * first the last-query-time update, then, when that succeeds, the system config, which is saved to
 * UserInfoCache. Without a user id no listener is set and the no-message layout shows at once.
 */
package com.dravino.bycx.fragment

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import com.dravino.bycx.R
import com.dravino.bycx.adapter.SystemMsgAdapter
import com.dravino.bycx.constant.AddressType
import com.dravino.bycx.callback.PersonSystemMsgResp
import com.dravino.bycx.callback.SystemConfigResp
import com.dravino.bycx.callback.UserInfoResp
import com.dravino.bycx.request.SystemArgumentRequest
import com.dravino.bycx.request.SystemMsgLogRequest
import com.dravino.bycx.request.UpdateMsgTimeRequest
import com.dravino.bycx.utils.CustomerUtils
import com.dravino.bycx.utils.JsonUtils
import com.dravino.bycx.utils.StringUtils
import com.dravino.bycx.utils.UserInfoCache
import com.liaoinstan.springview.a.c
import com.liaoinstan.springview.a.d
import com.liaoinstan.springview.widget.SpringView

class SystemMessageFragment: BaseFragment() {

    /**
     * Read once in onInitView; every load method checks its id and sends nothing while it is
     * empty.
     */
    private var userInfo: UserInfoResp? = null
    private var messages: MutableList<PersonSystemMsgResp.Datas> = mutableListOf()
    private var listRequestCode = 0
    private var adapter: SystemMsgAdapter? = null
    private var configRequestCode = 1
    private var updateTimeRequestCode = 2
    /**
     * Last requested page, starting at 1; it is lowered only when above 1, so it never drops below
     * 1.
     */
    private var page = 1

    override fun getLayoutId() = R.layout.fragment_system_message

    override fun onInitView(v: View?) {
        userInfo = UserInfoCache.getInstance().getUserInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!StringUtils.isEmpty(userInfo?.id)) {
            view.findViewById<SpringView>(R.id.springView).setHeader(d(mContext))
            view.findViewById<SpringView>(R.id.springView).setFooter(c(mContext))
            // The listener's a() reloads from page 1, and b() asks for the next page.
            view.findViewById<SpringView>(R.id.springView).setListener(object : SpringView.b {
                override fun a() {
                    loadFirstPage()
                }

                override fun b() {
                    loadNextPage()
                }
            })
        } else {
            view.findViewById<RelativeLayout>(R.id.rlytNoMessage).visibility = View.VISIBLE
        }

        // Bound even without a user id, so the list stays empty beneath the no-message layout.
        adapter = SystemMsgAdapter(mContext, messages)
        view.findViewById<ListView>(R.id.lvMessage).adapter = adapter
    }

    override fun onResponse(jsonString: String?, requestCode: Int) {
        if (isSuccess(jsonString)) {
            if (requestCode == listRequestCode) {
                val list = JsonUtils.parseList(jsonString, PersonSystemMsgResp.Datas::class.java)

                if (list != null && list.isNotEmpty()) {
                    if (page == 1) {
                        messages.clear()
                    }
                    // 根据发布日期排序
                    list.sortWith(SystemMessageComparator())
                    // Each page is sorted on its own before it is appended, and entries already
                    // held are not re-sorted.
                    messages.addAll(list)
                } else if (page > 1) {
                    // Undoes the raise from loadNextPage: if page 3 comes back empty, page returns
                    // to 2, and the next pull asks for 3 again.
                    page--
                }
                // When page 1 comes back empty, the earlier entries are not cleared, so they stay
                // in the adapter.
                adapter?.setData(messages)
                // 显示“暂无消息”
                if (messages.isEmpty()) {
                    view!!.findViewById<RelativeLayout>(R.id.rlytNoMessage).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<RelativeLayout>(R.id.rlytNoMessage).visibility = View.GONE
                }

                // 请求更新消息最后查询的时间
                requestUpdateMsgTime()

                // On success only the list reply stops the indicator; the time-update and config
                // replies leave it alone.
                stopSpringRefresh()
            } else if (requestCode == updateTimeRequestCode) {
                // 请求系统配置
                requestSystemConfig()
            } else if (requestCode == configRequestCode) {
                val systemConfig = parseObject(jsonString, SystemConfigResp::class.java)
                if (systemConfig != null) {
                    // 保存系统配置到本地缓存
                    UserInfoCache.getInstance().setSystemConfig(systemConfig)
                }
            }
        } else {
            if (requestCode == listRequestCode) {
                view!!.findViewById<RelativeLayout>(R.id.rlytNoMessage).visibility = View.VISIBLE
                // Same roll-back as for an empty page, so the next load-more retries the failed
                // page.
                if (page > 1) {
                    page--
                }
            }
            // On failure the indicator stops for any request code, including the follow-up
            // requests.
            stopSpringRefresh()
        }
    }

    override fun onError(error: String?, requestCode: Int) {
        if (requestCode == listRequestCode) {
            view!!.findViewById<RelativeLayout>(R.id.rlytNoMessage).visibility = View.VISIBLE
            if (page > 1) {
                page--
            }
        }
        stopSpringRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadFirstPage() {
        if (!StringUtils.isEmpty(userInfo?.id)) {
            page = 1
            loadPage(page)
        }
    }

    private fun loadNextPage() {
        if (!StringUtils.isEmpty(userInfo?.id)) {
            // Advanced before the request, and rolled back on failure or an empty page.
            page++
            loadPage(page)
        }
    }

    /**
     * Uses its parameter rather than the page field and never changes that field, so onResponse
     * still decides clearing and roll-back by the field.
     */
    fun loadPage(page: Int) {
        if (!StringUtils.isEmpty(userInfo?.id)) {
            val request = SystemMsgLogRequest(userInfo?.id)
            // Page goes out as a string, while size is a number fixed at 10.
            request.page = "" + page
            request.size = 10
            request.method = "common/service/querySystemMsgLog"
            sendRequest(request, listRequestCode, "加载中...", true)
        }
    }

    private fun stopSpringRefresh() {
        // view is null after the fragment's view is destroyed, and then the stop call is skipped.
        val springView = view?.findViewById<SpringView>(R.id.springView)
        if (springView != null) {
            springView.a()
        }
    }

    /**
     * 保存最后一次查询消息时间
     */
    private fun requestUpdateMsgTime() {
        val request = UpdateMsgTimeRequest()
        request.setCustomerId(CustomerUtils.getCustomerId())
        request.setMethod("common/service/uploadUserQueryMsgTime")
        // Sent with no loading text and false as the last argument, unlike the list request; its
        // success reply triggers requestSystemConfig.
        sendRequest(request, updateTimeRequestCode, "", false)
    }

    /*
     * 请求系统配置
     */
    private fun requestSystemConfig() {
        val request = SystemArgumentRequest()
        request.setAddressType(AddressType.DEFAULT)
        request.method = "common/service/querySystemParameter"
        // Last step of the chain; the config is cached only when parseObject returns non-null.
        sendRequest(request, configRequestCode, "", false)
    }

}
