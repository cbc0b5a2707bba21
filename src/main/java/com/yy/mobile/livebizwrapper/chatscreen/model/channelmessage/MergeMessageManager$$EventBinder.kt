/*
 * Connects a MergeMessageManager to the RxBus: binding registers one subscription for
 * EnterMessageShowEvent, and each event that arrives while the binder is active is passed to
 * onMergeMessageShow, with any thrown error handed to BusEventErrorHandler instead of escaping.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.livebizwrapper.chatscreen.event.EnterMessageShowEvent
import com.yy.mobile.sniper.BusEventErrorHandler

class `MergeMessageManager$$EventBinder`: EventProxy<MergeMessageManager>() {
    override fun bindEvent(target: MergeMessageManager) {
        // compareAndSet lets only the first bind while invoke is false register, so repeated bind
        // calls add no duplicate subscription.
        if (invoke.compareAndSet(false,true)) {
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(EnterMessageShowEvent::class.java, true)
                    .subscribe(mProjectConsumer))

        }
    }

    override fun projectEventConsume(ev: Any?) {
        // Events delivered after invoke is cleared are dropped.
        if (!invoke.get()) return
        when(ev) { //BusEventMethod
            is EnterMessageShowEvent -> {
                try{
                    (target as MergeMessageManager).onMergeMessageShow(ev)
                } catch (throwable: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onMergeMessageShow", ev, throwable)
                }
            }
        }
    }
}
