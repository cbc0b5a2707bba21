/*
 * Connects a BlessNoticeView to the RxBus for visibility-change events and bless notices.
 * bindEvent subscribes to both event types, sending every event to mProjectConsumer.
 * projectEventConsume then checks the event's type and calls the matching view method. Any
 * throwable from that method goes to BusEventErrorHandler instead of into the subscription.
 */
package com.yy.mobile.livebizwrapper.chatscreen.view

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.livebizwrapper.chatscreen.event.BlessEvent
import com.yy.mobile.livebizwrapper.chatscreen.event.PublicMessageVisilibityEventArgs
import com.yy.mobile.sniper.BusEventErrorHandler

open class `BlessNoticeView$$EventBinder` : EventProxy<BlessNoticeView>() {

    override fun bindEvent(target: BlessNoticeView) {
        // compareAndSet makes a repeated bind a no-op, so subscriptions are not doubled and the
        // first target is kept.
        if(invoke.compareAndSet(false, true)){
            this.target = target
                mSniperDisposableList.add(
                        RxBus.getDefault().register(PublicMessageVisilibityEventArgs::class.java, true)
                                .subscribe(mProjectConsumer)
                )

                mSniperDisposableList.add(
                        RxBus.getDefault().register(BlessEvent::class.java, true)
                                .subscribe(mProjectConsumer)
                )

        }
    }

    override fun projectEventConsume(event: Any?) {
        // Events delivered while the invoke flag is false are ignored.
        if (invoke.get()) {
            if (event is PublicMessageVisilibityEventArgs) {
                // Catching here keeps a failing view handler from ending the bus subscription for
                // later events.
                try {
                    (target as BlessNoticeView).recPublicMessageVisilibityEvent(event)
                } catch (throwable: Throwable) {
                    BusEventErrorHandler.handleThrow(target,
                            "recPublicMessageVisilibityEvent",
                            event,
                            throwable)
                }

            }
            if (event is BlessEvent) {
                try {
                    (target as BlessNoticeView).onBlessNotice(event)
                } catch (throwable: Throwable) {
                    BusEventErrorHandler.handleThrow(target,
                            "onBlessNotice",
                            event,
                            throwable)
                }

            }
        }
    }
}
