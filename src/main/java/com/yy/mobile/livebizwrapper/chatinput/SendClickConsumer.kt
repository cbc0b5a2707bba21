/*
 * Handles send clicks whatever item is emitted: the input text goes to the presenter's
 * onSendBtnClick unless handleLogin(1) returns true, which defers it as a DeferredSendClick.
 */
package com.yy.mobile.livebizwrapper.chatinput

import io.reactivex.functions.Consumer

internal class SendClickConsumer<T>(public val component: BaseChatInputPopComponent) : Consumer<T> {

    override fun accept(it: T) {
        if (!component.handleLogin(1)) {
            component.presenter.onSendBtnClick(component.editText?.text.toString())
        } else component.sendDelegate = DeferredSendClick(this)
    }
}
