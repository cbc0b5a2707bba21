/*
 * Composite layout that pairs a LabelView of tappable labels with a "more" button, both inflated
 * from a layout resource once this view's own inflation finishes. Until onFinishInflate runs, both
 * child references are null and every setter does nothing, so callers must configure it
 * afterwards. Click listeners are adapted from Kotlin lambdas to the views' callbacks, and
 * setLimit can hide the more button and widen the label area.
 */
package com.yy.mobile.ui.chatemotion.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.memoryrecycle.views.YYLinearLayout
import com.yy.mobile.ui.widget.labelView.Label
import com.yy.mobile.ui.widget.labelView.LabelView
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.dpToPx

/** labelView和更多按钮 */
class LabelViewCompatMore : YYLinearLayout {

    private var labelView: LabelView? = null
    private var moreItem: View? = null

    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflating with this as the root attaches the layout's children directly to this view.
        LayoutInflater.from(context).inflate(R.layout.labelview_more_item_layout, this)
        labelView = findViewById(R.id.hot_words_summary)
        moreItem = findViewById(R.id.btn_more)
    }

    /**
     * 更多按钮的点击事件
     */
    fun setMoreItemClickListener(listener: () -> Unit) {
        moreItem?.setOnClickListener { listener.invoke() }
    }

    /**
     * label itemView的点击事件
     */
    fun setOnLabelClickListener(clickListener: (label: Label, position: Int) -> Unit) {
        labelView?.setOnLabelClickListener(object : LabelView.OnLabelClickListener {
            // Forwards the clicked label and its index unchanged to the caller's lambda.
            override fun onLabelClick(label: Label, i: Int) {
                clickListener.invoke(label, i)
            }
        })
    }

    /**
     * 往labelView当中添加词条，替换原有的词条
     * @param labelList 词条集合
     */
    fun addAll(labelList: List<Label>) {
        // Clearing first makes this a replace rather than an append; an empty list leaves no
        // labels.
        labelView?.clearAllLabels()
        labelView?.addAll(labelList)
    }

    fun isEmpty(): Boolean {
        return labelView?.tags?.size!! == 0
    }

    /**
     * @param line 设置限制多少行
     * @param hideMoreItem 是否需要隐藏更多
     */
    fun setLimit(line: Int, hideMoreItem: Boolean = false) {
        // The row limit applies whether or not the more button is hidden.
        labelView?.setLimitRows(line)
        if (hideMoreItem) {
            moreItem?.visibility = View.GONE
            // With the button gone, the labels get the screen width minus 20 dp in pixels, e.g. a
            // 1080 px screen at density 3 gives 1080 - 60 = 1020 px.
            labelView?.setLayoutWidth(ResolutionUtils.getScreenWidth(context) - 20.dpToPx(context))
        }
    }
}
