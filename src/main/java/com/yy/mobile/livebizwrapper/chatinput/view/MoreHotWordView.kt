/*
 * Shows hot word labels in a LabelView, with a loading view. Rows are limited to four in portrait
 * and three in landscape. initLabelView looks up the label view, clears it and sets the row limit
 * again. It runs on inflate, before each non-empty update, and on orientation change, which saves
 * the current tags first and adds them back afterwards.
 */
package com.yy.mobile.livebizwrapper.chatinput.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View

import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.memoryrecycle.views.YYRelativeLayout
import com.yy.mobile.ui.widget.labelView.Label
import com.yy.mobile.ui.widget.labelView.LabelView

class MoreHotWordView : com.yy.mobile.memoryrecycle.views.YYRelativeLayout {

    private var labelView: LabelView? = null
    private var loadingView: View? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onFinishInflate() {
        super.onFinishInflate()
        initLabelView()
        loadingView = findViewById<View>(R.id.hot_words_label_loading)
    }

    /**
     * Attaches to whatever label view exists at call time, so calling it before inflation does
     * nothing.
     */
    fun setHotWordClickListener(listener: (label: Label, position: Int) -> Unit) {
        labelView?.setOnLabelClickListener { label, position ->
            listener.invoke(label, position)
        }
    }

    fun updateHotWord(words: List<Label>) {
        // An empty list only hides the labels and leaves the loading view as it is. A non-empty
        // list replaces the old labels because initLabelView clears them first.
        if (words.isNotEmpty()) {
            initLabelView()
            labelView?.addAll(words)
            labelView?.visibility = VISIBLE
            loadingView?.visibility = GONE
        } else {
            labelView?.visibility = GONE
        }
    }

    fun onOrientationChanged() {
        // initLabelView clears the labels, so a copy of tags is taken before it runs and restored
        // afterwards.
        val labels = labelView?.tags?.toList()
        initLabelView()
        labelView?.addAll(labels)
    }

    private fun initLabelView() {
        labelView = findViewById(R.id.labelview_chat_hot_words)
        labelView?.clearAllLabels()
        // The orientation is read fresh on each call, which is why onOrientationChanged calls this
        // again to pick the new row limit.
        val isPortrait: Boolean = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        if (isPortrait) {
            labelView?.setLimitRows(4)
        } else {
            labelView?.setLimitRows(3)
        }
    }

}
