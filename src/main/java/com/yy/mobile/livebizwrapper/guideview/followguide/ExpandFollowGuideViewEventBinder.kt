/*
 * Delivers subscribe-result and channel-leave bus events to an ExpandFollowGuideView. bindEvent
 * registers both types once on RxBus with a shared consumer. projectEventConsume dispatches each
 * event by type while the invoke flag is set, and hands any throwable from a handler to
 * BusEventErrorHandler.
 */
package com.yy.mobile.livebizwrapper.guideview.followguide

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs
import com.yy.mobile.sniper.BusEventErrorHandler

class `ExpandFollowGuideView$$EventBinder` : EventProxy<ExpandFollowGuideView>() {
    override fun projectEventConsume(arg: Any) {
        // Events arriving while invoke is false are dropped. User-info events are never registered
        // for this view.
        if (invoke!!.get()) {
            if (arg is ISubscribeClient_onSubscribeResult_EventArgs) {
                try {
                    (target as ExpandFollowGuideView).onSubscribeResult(arg)
                } catch (e: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onSubscribeResult", arg, e)
                }
            }
            if (arg is IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                try {
                    (target as ExpandFollowGuideView).leaveCurrentChannel(arg)
                } catch (e: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "leaveCurrentChannel", arg, e)
                }

            }
        }
    }

    override fun bindEvent(target: ExpandFollowGuideView) {
        // compareAndSet makes repeated binding a no-op until the flag is cleared again.
        if (invoke!!.compareAndSet(false, true)) {
            this.target = target
            // Both disposables are kept in mSniperDisposableList, and the shared consumer routes
            // each event back to projectEventConsume.
            mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onSubscribeResult_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true).subscribe(mProjectConsumer))
        }
    }

}
