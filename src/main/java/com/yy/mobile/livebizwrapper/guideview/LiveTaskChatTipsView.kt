/*
 * A relative layout that shows one task tip text. getInstance builds it, and init inflates the tip
 * layout into the view and fills in the text. The event hooks are empty, and the attach and detach
 * callbacks invoke them.
 */
package com.yy.mobile.livebizwrapper.guideview

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.livebizwrapper.R

class LiveTaskChatTipsView private constructor(context: Context, taskTips: String) : RelativeLayout(context), EventCompat {

    companion object {

        private const val TAG = "LiveTaskChatTipsView"
        /**
         * Builds a new view on every call; nothing is cached.
         */
        fun getInstance(context: Context, tips: String) = LiveTaskChatTipsView(context, tips)
    }

    override fun onEventBind() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onEventBind()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onEventUnBind()
    }

    override fun onEventUnBind() {
    }


    init {
        inflateNewLayout(context, taskTips)
    }

    private fun inflateNewLayout(context: Context, tips: String) {
        // Passing this as the root attaches the inflated layout as this view's children.
        RelativeLayout.inflate(context, R.layout.live_task_tips_layout, this)
        val taskTips = findViewById<View>(R.id.taskTips) as TextView
        // An empty tip leaves whatever text the layout defines.
        if (!tips.isEmpty()) {
            taskTips.text = tips
        }
    }


}
