package com.yy.mobile.livebizwrapper.guideview.event

/**
 * 聊天区气泡显示（isShow 为 true）或隐藏
 */
data class ChatTipShowEvent(val isShow: Boolean)
