/*
 * Routes RxBus events to the guide container's handlers. bindEvent subscribes the shared consumer
 * to five event classes and records the target. Each delivered object then passes through
 * projectEventConsume, which tests it against every handled type and calls the matching handler. A
 * throw from a handler goes to BusEventErrorHandler instead of propagating back to the bus.
 */
package com.yy.mobile.livebizwrapper.guideview

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.livebizwrapper.guideview.event.ChatTipShowEvent
import com.yy.mobile.livebizwrapper.guideview.event.FollowUpEvent
import com.yy.mobile.livebizwrapper.guideview.event.ShowFollowGuideEventArgs
import com.yy.mobile.livebizwrapper.guideview.event.ShowShareBubbleViewEvent
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.sniper.BusEventErrorHandler

/**
 * Dispatches bus events to the @BusEvent methods of GuideViewContainer.
 * @see GuideViewContainer
 */
open class `GuideViewContainer$$EventBinder` : EventProxy<GuideViewContainer>() {
    override fun projectEventConsume(act: Any?) {
        // While invoke is false, every incoming event is dropped without reaching the container.
        if (invoke.get()) {
            // These are separate ifs, not else-ifs. An object matching several checked types would
            // reach each matching handler in this order.
            if (act is ShowFollowGuideEventArgs) {
                try {
                    (target as GuideViewContainer).onShowFollowGuideEventArgs(act as ShowFollowGuideEventArgs)
                } catch (th: Throwable) {
                    // The handler receives the target, the method name, the event and the
                    // throwable. Nothing is rethrown here, so later checks still run.
                    BusEventErrorHandler.handleThrow(target, "onShowFollowGuideEventArgs", act, th)
                }
            }
            if (act is ChatTipShowEvent) {
                try {
                    (target as GuideViewContainer).onChatTipsEvent(act as ChatTipShowEvent)
                } catch (th: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onChatTipsEvent", act, th)
                }
            }
            if (act is ShowShareBubbleViewEvent) {
                try {
                    (target as GuideViewContainer).onShowShareGuideEventArgs(act as ShowShareBubbleViewEvent)
                } catch (th: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onShowShareGuideEventArgs", act, th)
                }
            }
            if (act is IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                try {
                    (target as GuideViewContainer).leaveCurrentChannel(act as IChannelLinkClient_leaveCurrentChannel_EventArgs)
                } catch (th: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "leaveCurrentChannel", act, th)
                }
            }
            if (act is FollowUpEvent) {
                try {
                    (target as GuideViewContainer).onShowPublicChatFollowUp(act as FollowUpEvent)
                } catch (th: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onShowPublicChatFollowUp", act, th)
                }
            }
        }
    }

    override fun bindEvent(proxyTarget: GuideViewContainer?) {
        // compareAndSet lets only the first call bind. A second call while bound neither replaces
        // the target nor adds duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            target = proxyTarget
            // Each subscription's disposable is kept in mSniperDisposableList, and all five feed
            // the same mProjectConsumer.
            mSniperDisposableList.add(RxBus.getDefault().register(ShowFollowGuideEventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(ChatTipShowEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(ShowShareBubbleViewEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(FollowUpEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
