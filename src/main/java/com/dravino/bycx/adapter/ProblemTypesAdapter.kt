/*
 * Shows problem types as tappable text items whose selected state lives in each ProblemTypesResp,
 * not in the views. A tap flips that flag, mirrors it onto the view and hands the listener the
 * whole list. The listener finds the chosen types by their selectedStatus.
 */
package com.dravino.bycx.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravino.bycx.R
import com.dravino.bycx.callback.ProblemTypesResp

/**
 * 故障类型Adapter: a tap toggles a type and reports the whole list.
 */
class ProblemTypesAdapter(private val context: Context, private val problemTypes: ArrayList<ProblemTypesResp>) : RecyclerView.Adapter<ProblemTypesAdapter.ProblemTypeViewHolder>() {

    interface OnSelectionChangedListener {
        fun onSelectionChanged(problemTypes: MutableList<ProblemTypesResp>)
    }

    private var listener: OnSelectionChangedListener? = null

    fun setOnSelectionChangedListener(onSelectionChangedListener: OnSelectionChangedListener) {
        listener = onSelectionChangedListener
    }

    override fun getItemCount() = problemTypes.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int) =
            ProblemTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_problem_type, parent, false))

    /**
     * The click listener is set again on each bind, so a recycled holder acts on the item it now
     * shows.
     */
    override fun onBindViewHolder(holder: ProblemTypeViewHolder?, position: Int) {
        val problemType = problemTypes[position]
        holder?.typeView?.text = problemType.typeName
        // Restores the stored state, because a recycled view may still show another item's
        // selection.
        holder?.typeView?.isSelected = problemType.selectedStatus
        holder?.typeView?.setOnClickListener {
            problemType.selectedStatus = !problemType.selectedStatus
            it.isSelected = problemType.selectedStatus
            // Passes the adapter's own list, so the listener also sees later toggles.
            listener?.onSelectionChanged(problemTypes)
        }
    }

    class ProblemTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeView: TextView = itemView.findViewById(R.id.tvProblemType)
    }
}
