/*
 * Routes LiteChatSendMessageEvent from RxBus to a ChatInputPresenter's onLiteChatSendMessage while
 * bound.
 */
package com.yy.mobile.ui.chatemotion

import com.yy.mobile.RxBus

class ChatInputPresenterEventBinder : com.yy.android.sniper.api.event.EventProxy<ChatInputPresenter>() {
    override fun projectEventConsume(event: Any?) {
        // Events that arrive while unbound, or that are of another type, are ignored. Exceptions
        // go to the shared error handler instead of propagating into the bus subscriber.
        if (invoke.get() && event is com.yy.mobile.livebizwrapper.events.LiteChatSendMessageEvent) {
            try {
                target.onLiteChatSendMessage(event);
            } catch (e : Throwable) {
                com.yy.mobile.sniper.BusEventErrorHandler.handleThrow(target, "onLiteChatSendMessage", event, e);
            }
        }
    }

    override fun bindEvent(targetRef: ChatInputPresenter?) {
        // compareAndSet lets only the first bind set the target and register, so repeated
        // onEventBind calls add no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            target = targetRef;
            mSniperDisposableList.add(RxBus.getDefault().register(com.yy.mobile.livebizwrapper.events.LiteChatSendMessageEvent::class.java, true).subscribe(mProjectConsumer));
        }
    }
}
