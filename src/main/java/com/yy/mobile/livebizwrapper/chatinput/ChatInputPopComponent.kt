package com.yy.mobile.livebizwrapper.chatinput

import androidx.fragment.app.FragmentManager

/**
 * 娱乐和派对模板的公屏输入弹框（含营收功能的输入弹框）。
 */
open class ChatInputPopComponent : BaseChatInputPopComponent() {

    companion object {
        const val TAG = "ChatInputPopComponent"

        /** 每次新建一个弹框并以 TAG 显示 */
        fun show(fragmentManager: FragmentManager, defaultContent: String = "",
                 isHideWhenSuccess: Boolean): ChatInputPopComponent {
            return ChatInputPopComponent().apply {
                setHideFlag(isHideWhenSuccess)
                setDefaultContent(defaultContent)
                show(fragmentManager, TAG)
            }
        }
    }
}
