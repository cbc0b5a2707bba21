/*
 * Handles a hot-word label click by sending it straight to the presenter, unless handleLogin asks
 * for it to wait.
 */
package com.yy.mobile.livebizwrapper.chatinput

import com.yy.mobile.ui.widget.labelView.Label

internal class HotWordLabelClickListener(public val component: BaseChatInputPopComponent) : Function2<Label, Int, Unit> {

    override fun invoke(label: Label, position: Int) {
        // A true result from handleLogin stores the click as sendDelegate instead, replacing any
        // action stored before, so only the latest waiting click is kept.
        if (!component.handleLogin(2, label)) {
            component.presenter.onLabelClick(label, position)
        } else component.sendDelegate = DeferredHotWordLabelClick(this, label, position)
    }
}
