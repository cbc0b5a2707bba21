/*
 * An event proxy that subscribes to two channel event types on RxBus and forwards each event to
 * the matching handler on an AirTicketDelayReport. bindEvent records the target and subscribes
 * only when the invoke flag flips from false to true, so the first target bound wins.
 * projectEventConsume drops events while that flag is false. A handler that throws is passed to
 * BusEventErrorHandler with its method name, and the exception does not escape this method.
 */
package com.yy.mobile.livebizwrapper.chatscreen;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class AirTicketDelayReport$$EventBinder extends EventProxy<AirTicketDelayReport> {
    public void projectEventConsume(Object eventArgs) {
        if (invoke.get()) {
            // These are two separate type checks rather than an else-if chain, and each has its
            // own try block, so a failure in one handler does not stop the other check.
            if(eventArgs instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                try {
                    ((AirTicketDelayReport)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)eventArgs);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onJoinChannelSuccess", eventArgs, e);
                }
            }
            if(eventArgs instanceof IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs) {
                try {
                    ((AirTicketDelayReport)target).updateCurrentChannelMicQueue((IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs)eventArgs);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "updateCurrentChannelMicQueue", eventArgs, e);
                }
            }
        }
    }
    
    @Override
    public void bindEvent(AirTicketDelayReport target) {
        // A repeat call while the proxy is already bound does nothing, and the target and
        // subscriptions from the first call stay in place.
        if(invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}
