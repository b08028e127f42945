/*
 * Base list adapter for message rows: subclasses only map one message to three texts, and getView
 * unpacks them into the three TextViews of a shared row layout. setData swaps in another list and
 * redraws.
 */
package com.dravino.bycx.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.dravino.bycx.R

/**
 * Messages in rows of title, content (hidden when there is none) and time.
 */
abstract class MessageAdapter<T>(private val context: Context, private var messages: MutableList<T>) : BaseAdapter() {

    /** The title, content and time of a row. */
    abstract fun rowTexts(message: T): List<String?>

    /**
     * Keeps the caller's list itself, so later changes to that list show after the next notify.
     */
    fun setData(list: MutableList<T>) {
        messages = list
        notifyDataSetChanged()
    }

    override fun getCount() = messages.size

    override fun getItem(position: Int) = messages[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled rows keep their old texts and visibility, so every field below is set each
        // time.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.listitem_message, parent, false)
        // Destructuring reads the first three items, so rowTexts must return at least three.
        val (title, content, time) = rowTexts(messages[position])
        view.findViewById<TextView>(R.id.tvMessageTitle).text = title
        view.findViewById<TextView>(R.id.tvMessageContent).text = content
        view.findViewById<TextView>(R.id.tvMessageContent).visibility = if (content == null) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.tvMessageTime).text = time
        return view
    }
}
