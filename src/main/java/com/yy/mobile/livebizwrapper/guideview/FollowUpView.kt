/*
 * Inflates its own layout into itself once in init and keeps the two text views. update fills
 * them, turning a null argument into empty text, and can be called repeatedly.
 */
package com.yy.mobile.livebizwrapper.guideview

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.yy.mobile.livebizwrapper.R

/**
 * 公聊区喜欢气泡：一行文案，后面是被喜欢的公聊内容
 */
class FollowUpView(context: Context) : LinearLayout(context) {
    private val copyWritingView: TextView
    private val contentView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_follow_up_view, this, true)
        copyWritingView = findViewById(R.id.follow_up_copy_writing)
        contentView = findViewById(R.id.follow_up_content)
    }

    fun update(copyWriting: String?, content: String?) {
        copyWritingView.text = copyWriting ?: ""
        contentView.text = content ?: ""
    }
}
