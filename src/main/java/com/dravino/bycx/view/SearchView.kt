/*
 * Search bar with a back icon and a keyword field. Back taps go to an OnFinishClickListener. Every
 * TextWatcher event from the field is forwarded unchanged to an OnTextChangedListener, so callers
 * react to typing without touching the EditText. setData only sets the hint text.
 */
package com.dravino.bycx.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.dravino.bycx.R
import java.util.HashMap

/**
 * Detail:搜索框菜单
 */

class SearchView : FrameLayout {

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Back-icon callback; taps do nothing until one is set.
     */
    private var finishListener: OnFinishClickListener? = null

    /**
     * Receives the field's text events; there is only one slot, so setting a new listener replaces
     * the old one.
     */
    private var textChangedListener: OnTextChangedListener? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?)
            : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_search, this)

        (getCachedView(R.id.ivTitleLeft) as ImageView).setOnClickListener(object: OnClickListener {
            // The click handler reads the field when the tap happens, so a listener set after init
            // still receives the tap.
            override fun onClick(v: View?) {
                finishListener?.let {
                    it.onFinishClick()
                }
            }
        })

        (getCachedView(R.id.etSearchKeyWord) as EditText).addTextChangedListener(object: TextWatcher {
            // All three TextWatcher methods pass their arguments through unchanged, in the order
            // the platform calls them: before, on, after.
            override fun afterTextChanged(s: Editable?) {
                textChangedListener?.let {
                    it.onAfterTextChanged(s)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                textChangedListener?.let {
                    it.onBeforeTextChanged(s, start, count, after)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                textChangedListener?.let {
                    it.onTextChanged(s, start, before, count)
                }
            }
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
     * 设置提示文字
     * @param searchHint 提示文字
     */
    fun setData(searchHint: String) {
        (getCachedView(R.id.etSearchKeyWord) as EditText).hint = searchHint
    }

    /**
     * 设置关闭菜单监听
     * @param onFinishClickListener 关闭菜单监听
     */
    fun setOnFinishClickListener(onFinishClickListener: OnFinishClickListener) {
        // Replaces any earlier listener; there is no way to clear it.
        finishListener = onFinishClickListener
    }

    /**
     * 设置输入框监听  重写
     * @param listener  输入框监听
     */
    fun setOnTextChangedListener(listener: OnTextChangedListener) {
        textChangedListener = listener
    }

    /**
     * Called when the back icon is tapped.
     */
    interface OnFinishClickListener {
        fun onFinishClick()
    }

    /**
     * Mirrors TextWatcher's three methods with the same parameters.
     */
    interface OnTextChangedListener {
        fun onBeforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
        fun onAfterTextChanged(s: Editable?)
    }
}
