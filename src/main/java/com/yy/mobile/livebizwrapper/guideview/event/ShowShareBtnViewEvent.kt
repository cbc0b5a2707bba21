package com.yy.mobile.livebizwrapper.guideview.event

/**
 * 分享按钮随分享气泡显示（isShow 为 true）或隐藏
 */
data class ShowShareBtnViewEvent(val isShow: Boolean)
