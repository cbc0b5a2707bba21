/*
 * Handles a click in the more-hot-word list: dealLabelClick runs at once unless handleLogin
 * returns true, which stores a DeferredMoreHotWordClick as sendDelegate instead.
 */
package com.yy.mobile.livebizwrapper.chatinput

import com.yy.mobile.ui.widget.labelView.Label

internal class MoreHotWordClickListener(public val component: BaseChatInputPopComponent) : Function2<Label, Int, Unit> {

    override fun invoke(label: Label, position: Int) {
        if (!component.handleLogin(2, label)) {
            component.dealLabelClick(label, position)
        } else component.sendDelegate = DeferredMoreHotWordClick(this, label, position)
    }
}
