/*
 * Fault-report form: a three-column grid of selectable problem types above a description box with
 * a live "length/100" counter. setData installs a ProblemTypesAdapter over the given list.
 * Whenever the adapter reports a selection change, the view reduces it to one flag, whether any
 * item is selected, and passes it to the registered listener. getInputContent returns the trimmed
 * description.
 */
package com.dravino.bycx.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.dravino.bycx.R
import com.dravino.bycx.adapter.ProblemTypesAdapter
import com.dravino.bycx.callback.ProblemTypesResp
import java.util.ArrayList
import java.util.HashMap

/**
 * Detail:多选列表
 */

class RecyclerViewWithContentView : FrameLayout {

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Holds the same list passed to setData, not a copy, so the adapter's changes to
     * selectedStatus show up here.
     */
    private var problemTypes: ArrayList<ProblemTypesResp> = ArrayList()

    /**
     * Optional; selection changes are not reported while it is null.
     */
    private var listener: OnHasSelectProblemTypeListener? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?)
            : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_recycler_view_with_content, this)

        (getCachedView(R.id.etProblemDesc) as EditText).addTextChangedListener(object: TextWatcher {
            // Counts raw length including spaces, unlike getInputContent, which trims.
            override fun afterTextChanged(s: Editable?) {
                (getCachedView(R.id.tvTextLength) as TextView).text = "${s?.length ?: 0}/100"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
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
     * 设置监听
     */
    fun setOnHasSelectProblemTypeListener(onHasSelectProblemTypeListener: OnHasSelectProblemTypeListener) {
        listener = onHasSelectProblemTypeListener
    }

    /**
     * 获取输入的描述内容
     * @return 输入的描述内容
     */
    fun getInputContent(): String {
        return (getCachedView(R.id.etProblemDesc) as EditText).text.toString().trim()
    }

    /**
     * 设置故障类型数据
     * @param problemTypes 故障类型数据类
     */
    fun setData(problemTypes: ArrayList<ProblemTypesResp>) {
        (getCachedView(R.id.rvProblemDesc) as RecyclerView).layoutManager = GridLayoutManager(context, 3)

        // Calling setData again replaces the adapter and its selection callback; the layout
        // manager is also recreated each time.
        this.problemTypes = problemTypes
        val adapter = ProblemTypesAdapter(context, this.problemTypes)

        (getCachedView(R.id.rvProblemDesc) as RecyclerView).adapter = adapter

        // The adapter hands back its current list, and only its selectedStatus flags are read
        // here.
        adapter.setOnSelectionChangedListener(object: ProblemTypesAdapter.OnSelectionChangedListener {
            override fun onSelectionChanged(problemTypes: MutableList<ProblemTypesResp>) {
                // Example: flags [false, true, false] give true; an empty list or all false gives
                // false.
                val hasSelect = problemTypes.any { it.selectedStatus }
                listener?.onSelectStatusChanged(hasSelect)
            }
        })
    }

    interface OnHasSelectProblemTypeListener {
        /**
         * 是否有被选中的故障
         * @param hasSelect true-有故障类型被选择  false-没有任何故障选择
         */
        fun onSelectStatusChanged(hasSelect: Boolean)
    }

}
