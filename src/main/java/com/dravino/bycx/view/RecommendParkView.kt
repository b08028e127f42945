/*
 * Form for submitting a recommended location. The layout is inflated in init, which also wires a
 * live "length/100" counter to the input and a commit button that passes the trimmed text to the
 * registered listener. setRecommendContentHeight grows the input to 120dp when the keyboard shows
 * and shrinks it to 47dp when the keyboard hides with no text. heightState remembers the current
 * size so layout params are only reassigned when the size actually changes.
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
import android.widget.TextView
import com.dravino.bycx.R
import com.dravino.bycx.utils.DensityUtils
import java.util.HashMap

/**
 * Detail:添加推荐卡位菜单
 */

class RecommendParkView : FrameLayout {

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Markers for the input's two heights; heightState starts as shortState, which assumes the
     * layout's initial height is the short one.
     */
    private val tallState = 1
    private val shortState = 2
    private var heightState = shortState

    /**
     * Stays null until setOnRecommendParkClickListener is called; commit taps before then do
     * nothing.
     */
    private var listener: OnRecommendParkClickListener? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?)
            : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * getCachedView is only usable after inflate, because lookups go through findViewById on the
     * inflated children.
     */
    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_recommend_park, this)

        (getCachedView(R.id.tvDiscountCompany) as TextView).text = "当前推荐位置"

        (getCachedView(R.id.etRecommendContent) as EditText).addTextChangedListener(object: TextWatcher {
            // Counts raw characters, so spaces count toward the number, while the committed text
            // is trimmed.
            override fun afterTextChanged(s: Editable?) {
                (getCachedView(R.id.tvTextLength) as TextView).text = "${s?.length ?: 0}/100"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        (getCachedView(R.id.tvCommitRecommend) as TextView).setOnClickListener(object: OnClickListener {
            override fun onClick(v: View?) {
                // If no listener is set, the input is not read at all.
                listener?.let {
                    val content = (getCachedView(R.id.etRecommendContent) as EditText).text.toString().trim()
                    it.onCommit(content)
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
     * 设置提交按钮显示状态
     * @param visibility true-显示  false-隐藏
     */
    fun setCommitBtnVisibility(visibility: Boolean) {
        (getCachedView(R.id.tvCommitRecommend) as TextView).visibility = if (visibility) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 设置当前推荐位置名称
     * @param recommendParkName 当前推荐位置名称
     */
    fun setData(recommendParkName: String) {
        (getCachedView(R.id.tvRecommendParkName) as TextView).text = recommendParkName
    }

    /**
     * 设置监听
     */
    fun setOnRecommendParkClickListener(onRecommendParkClickListener: OnRecommendParkClickListener) {
        listener = onRecommendParkClickListener
    }

    /**
     * 根据键盘状态和输入内容展开EditText或者关闭
     * @param keyboardStatus    键盘状态  true-键盘显示状态   false-键盘关闭状体
     */
    fun setRecommendContentHeight(keyboardStatus: Boolean) {
        // Trimmed, so input made only of spaces counts as empty and still lets the field shrink.
        val content = (getCachedView(R.id.etRecommendContent) as EditText).text.toString().trim()

        val params = (getCachedView(R.id.etRecommendContent) as EditText).layoutParams

        // Example: keyboard shown while short gives 120dp and tall; hidden with "abc" stays tall;
        // hidden with "" or "  " gives 47dp and short.
        if (keyboardStatus) {
            if (shortState == heightState) {
                params.height = DensityUtils().dpToPx(context, 120f)
                (getCachedView(R.id.etRecommendContent) as EditText).layoutParams = params
                heightState = tallState
            }
        } else if (!keyboardStatus && content.length == 0) {
            // The state checks make repeated calls with the same keyboard status do nothing.
            if (tallState == heightState) {
                params.height = DensityUtils().dpToPx(context, 47f)
                (getCachedView(R.id.etRecommendContent) as EditText).layoutParams = params
                heightState = shortState
            }
        }

    }

    /**
     * Callback for the commit button; content is the trimmed input and may be empty.
     */
    interface OnRecommendParkClickListener {
        /**
         * 确认按钮被点击
         * @param content 输入的推荐位置
         */
        fun onCommit(content: String)
    }
}
