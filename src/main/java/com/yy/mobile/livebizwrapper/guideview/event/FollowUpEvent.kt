package com.yy.mobile.livebizwrapper.guideview.event

/**
 * 公聊区喜欢气泡：copyWriting 是气泡的文案，content 是被喜欢的公聊内容
 */
data class FollowUpEvent(val copyWriting: String, val content: String)
