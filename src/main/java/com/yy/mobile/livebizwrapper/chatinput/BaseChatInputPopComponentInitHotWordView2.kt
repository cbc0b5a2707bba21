package com.yy.mobile.livebizwrapper.chatinput

import com.yy.mobile.ui.widget.labelView.Label

/**
 * Hot word click: sent at once unless handleLogin returns true, which defers it until the send
 * delegate runs.
 */
internal class BaseChatInputPopComponentInitHotWordView2(public val component: BaseChatInputPopComponent) : Function2<Label, Int, Unit> {

    override fun invoke(label: Label, position: Int) {
        if (!component.handleLogin(2, label)) {
            component.presenter.onLabelClick(label, position)
        } else component.sendDelegate = BaseChatInputPopComponentInitHotWordView2Lambda1(this, label, position)
    }
}
