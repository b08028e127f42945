/*
 * Shows a list of address maps as RecyclerView rows, each with the name highlighted by the current
 * keyword and a detail line. createHolder inflates a row and looks up its four views once, and
 * onBindViewHolder fills them for each position. Tapping a row hands its map to the listener, if
 * one is set.
 */
package com.dravino.bycx.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dravino.bycx.R
import com.dravino.bycx.utils.HighlightUtils

/**
 * 停车点搜索Adapter
 */
class RecommendParkSearchAdapter(private val context: Context, private val searchAddresses: ArrayList<HashMap<String, String>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnAddressSelectedListener {
        fun onAddressSelected(addressObj: HashMap<String, String>)
    }
    var listener: OnAddressSelectedListener? = null
    /**
     * Empty by default. It is read on every bind, so a new value only shows once rows are rebound.
     */
    var keyword = ""

    override fun getItemCount(): Int {
        return searchAddresses.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        // The cast assumes every holder came from createHolder.
        val holder = viewHolder as RecommendParkSearchViewHolder?
        //设置地址名称
        val addressObj = searchAddresses[position]
        // A missing "addressName" or "addressDetail" key yields null.
        val address = addressObj.get("addressName")
        // The name and keyword go through HighlightUtils with this colour, and the returned string
        // is parsed as HTML.
        val addressName = Html.fromHtml(HighlightUtils.highlight(address, keyword, "#02b2e4"))
        holder?.addressView?.text = addressName
        //设置地址详情
        holder?.detailView?.text = addressObj.get("addressDetail")

        //设置分割线
        if(position == searchAddresses.size - 1) {
            // Only the last row hides its divider.
            holder?.divideLine?.visibility = View.GONE
        } else {
            // Set explicitly because holders are recycled, so a row that was once last would
            // otherwise stay hidden.
            holder?.divideLine?.visibility = View.VISIBLE
        }

        //设置点击
        holder?.container?.setOnClickListener {
            // Captures this bind's map, and a rebind replaces the click handler.
            listener?.onAddressSelected(addressObj)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    fun createHolder(parent: ViewGroup?, viewType: Int): RecommendParkSearchViewHolder {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.listitem_recommend_park, parent, false)
        return RecommendParkSearchViewHolder(rootView)
    }

    class RecommendParkSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(R.id.llytAddressContainer)
        val addressView: TextView = itemView.findViewById(R.id.tvAddress)
        val detailView: TextView = itemView.findViewById(R.id.tvAddressDetail)
        val divideLine: View = itemView.findViewById(R.id.viewDivideLine)
    }

}
