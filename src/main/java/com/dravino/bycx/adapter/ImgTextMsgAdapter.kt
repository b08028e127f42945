package com.dravino.bycx.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.dravino.bycx.R
import com.dravino.bycx.callback.ImgTextMsgResp

class ImgTextMsgAdapter(private val context: Context, private var messages: MutableList<ImgTextMsgResp>) : BaseAdapter() {

    fun setData(list: MutableList<ImgTextMsgResp>) {
        messages = list
        notifyDataSetChanged()
    }

    override fun getCount() = messages.size

    override fun getItem(position: Int) = messages[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.listitem_message, parent, false)
        view.findViewById<TextView>(R.id.tvMessageTitle).text = messages[position].title
        view.findViewById<TextView>(R.id.tvMessageContent).visibility = View.GONE
        view.findViewById<TextView>(R.id.tvMessageTime).text = messages[position].createTime
        return view
    }
}
