/*
 * Delivers bus events to an ActionFollowGuideView. bindEvent flips the invoke flag once and
 * registers three event types on RxBus, all feeding the shared mProjectConsumer.
 * projectEventConsume then checks the flag and calls the handler that matches the event's type.
 * Any throwable from a handler is caught and passed to BusEventErrorHandler, so it does not escape
 * into the bus subscription.
 */
package com.yy.mobile.livebizwrapper.guideview.followguide

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.sniper.BusEventErrorHandler

class `ActionFollowGuideView$$EventBinder` : EventProxy<ActionFollowGuideView>() {
    override fun projectEventConsume(arg: Any) {
        // Events are handled only while invoke is true; it is set in bindEvent. Events that arrive
        // while the flag is false are dropped.
        if (invoke!!.get()) {
            // The checks are independent ifs, not else-if. An argument of any other type passes
            // through all three and is ignored.
            if (arg is IUserClient_onRequestDetailUserInfo_EventArgs) {
                try {
                    (target as ActionFollowGuideView).onRequestDetailUserInfo(arg)
                } catch (e: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onRequestDetailUserInfo", arg, e)
                }
            }
            if (arg is ISubscribeClient_onSubscribeResult_EventArgs) {
                try {
                    (target as ActionFollowGuideView).onSubscribeResult(arg)
                } catch (e: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onSubscribeResult", arg, e)
                }
            }
            if (arg is IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                try {
                    (target as ActionFollowGuideView).leaveCurrentChannel(arg)
                } catch (e: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "leaveCurrentChannel", arg, e)
                }
            }
        }
    }

    override fun bindEvent(target: ActionFollowGuideView) {
        // compareAndSet makes binding one-time: a second call while already bound registers
        // nothing and keeps the first target.
        if (invoke!!.compareAndSet(false, true)) {
            this.target = target
            // Each disposable is kept in mSniperDisposableList, and all three subscriptions share
            // one consumer that leads back to projectEventConsume.
            mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onSubscribeResult_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true).subscribe(mProjectConsumer))
        }
    }


}
