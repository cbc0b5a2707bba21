/*
 * Forwards RxBus events to the two handlers of a PublicChatSettingPref. bindEvent runs its body
 * only on the first call while the invoke flag is false. It stores the target and subscribes the
 * shared consumer to both event types, keeping the subscriptions in mSniperDisposableList.
 * projectEventConsume then matches each event by type, and any exception from a handler is passed
 * to BusEventErrorHandler instead of escaping the consumer.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs
import com.yy.mobile.plugin.main.events.IJscallMethodClient_onPersistWebData_EventArgs
import com.yy.mobile.sniper.BusEventErrorHandler

class `PublicChatSettingPref$$EventBinder` : EventProxy<PublicChatSettingPref>() {
    override fun projectEventConsume(event: Any?) {
        // Events delivered while the invoke flag is false are dropped.
        if (invoke.get()) {
            if (event is IJscallMethodClient_onPersistWebData_EventArgs) {
                try {
                    target.onPersistWebData(event)
                } catch (e: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onPersistWebData", event, e)
                }

            }
            if (event is IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs) {
                try {
                    target.onChannelCurrentLoginRolers(event)
                } catch (e: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onChannelCurrentLoginRolers", event, e)
                }

            }
        }
    }

    override fun bindEvent(target: PublicChatSettingPref) {
        // compareAndSet makes repeated bindEvent calls do nothing, so each event type is
        // subscribed at most once per bind.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(IJscallMethodClient_onPersistWebData_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
