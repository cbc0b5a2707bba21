/*
 * bindEvent subscribes one shared consumer to three RxBus event types and records the target.
 * projectEventConsume then routes each incoming event by its class to the matching handler on that
 * target. The invoke flag gates both: binding happens only once, and events that arrive while the
 * flag is false are dropped.
 */
package com.yy.mobile.livebizwrapper.guideview;

import com.duowan.mobile.livebasebiz.event.LiveTaskTipsEventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.events.ChatInputPopStatusChangeEvent;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

/**
 * Sends the live task tip, chat input and channel leave events to the bound container's handlers
 * while bound; a handler's exception goes to BusEventErrorHandler.
 */
public class GuideLiveTaskContainer$$EventBinder extends EventProxy<GuideLiveTaskContainer> {
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            // The three checks are separate ifs, each with its own try, so an error in one handler
            // does not stop the type checks that follow.
            if (event instanceof LiveTaskTipsEventArgs) {
                try {
                    target.onShowLiveTaskGuideEventArgs((LiveTaskTipsEventArgs) event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "onShowLiveTaskGuideEventArgs", event, throwable);
                }
            }
            if (event instanceof ChatInputPopStatusChangeEvent) {
                try {
                    target.onChatInputPopStatusChangeEvent((ChatInputPopStatusChangeEvent) event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "onChatInputPopStatusChangeEvent", event, throwable);
                }
            }
            if (event instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                try {
                    target.leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "leaveCurrentChannel", event, throwable);
                }
            }
        }
    }

    @Override
    public void bindEvent(GuideLiveTaskContainer target) {
        // compareAndSet lets only the first bind through while the flag is set. A second bindEvent
        // therefore neither adds duplicate subscriptions nor swaps the target.
        if (invoke.compareAndSet(false, true)) {
            // The target is stored before subscribing, so an event delivered during registration
            // already finds it.
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(LiveTaskTipsEventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ChatInputPopStatusChangeEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}
