/*
 * Replays a send click later; the input text is read when this is invoked, not when the click
 * happened.
 */
package com.yy.mobile.livebizwrapper.chatinput

internal class DeferredSendClick(private val outer: SendClickConsumer<*>) : Function1<Unit, Unit> {

    override fun invoke(it: Unit) {
        outer.component.presenter.onSendBtnClick(outer.component.editText?.text.toString())
    }
}
