package com.yy.mobile.livebizwrapper.chatinput

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.livebizwrapper.chatinput.event.INNobleClient_onNobleShoutingTimesChange_EventArgs
import com.yy.mobile.sniper.BusEventErrorHandler

/**
 * Routes the shout-times event to a ChatInputPopComponent (what the annotation processor writes
 * for its @BusEvent handler); the base component's events go through its own binder.
 */
public class `ChatInputPopComponent$$EventBinder` : EventProxy<ChatInputPopComponent>() {

    override fun bindEvent(target: ChatInputPopComponent) {
        // compareAndSet makes a second bind a no-op while bound, so the handler is subscribed only
        // once.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(INNobleClient_onNobleShoutingTimesChange_EventArgs::class.java, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(event: Any) {
        // Events delivered while invoke is false are dropped.
        if (invoke.get() && event is INNobleClient_onNobleShoutingTimesChange_EventArgs) {
            try {
                target!!.onNobleShoutingTimesChange(event)
            } catch (throwable: Throwable) {
                // A throwing handler goes to BusEventErrorHandler instead of ending the
                // subscription.
                BusEventErrorHandler.handleThrow(target, "onNobleShoutingTimesChange", event, throwable)
            }
        }
    }
}
