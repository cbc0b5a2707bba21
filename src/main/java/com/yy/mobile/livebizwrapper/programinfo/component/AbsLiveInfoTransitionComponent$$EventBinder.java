/*
 * Bus bridge for AbsLiveInfoTransitionComponent. bindEvent subscribes the shared consumer to the
 * join-progress and join-success events on RxBus, and projectEventConsume forwards each matching
 * event to the target's handler method of the same name. The invoke flag holds both steps
 * together: the first bind registers the subscriptions, and events are only forwarded while the
 * flag is set.
 */
package com.yy.mobile.livebizwrapper.programinfo.component;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelProgress_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class AbsLiveInfoTransitionComponent$$EventBinder extends EventProxy<AbsLiveInfoTransitionComponent> {
    @Override
    public void bindEvent(AbsLiveInfoTransitionComponent target) {
        // compareAndSet lets only the first bind register, so repeated binds don't add duplicate
        // subscriptions to mSniperDisposableList.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // The progress event is registered with one more true flag than the success event on
            // the next line.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelProgress_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }

	public void projectEventConsume(final Object event) {
        // Events that arrive while the flag is false are dropped without calling the target.
        if (invoke.get()) {
            // The two type checks are separate ifs, so an event is tested against both handlers
            // rather than stopping at the first match.
            if (event instanceof IChannelLinkClient_onJoinChannelProgress_EventArgs) {
                try {
                    this.target.onJoinChannelProgress(((IChannelLinkClient_onJoinChannelProgress_EventArgs) event));
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onJoinChannelProgress", event, e);
                }
            }
            if (event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                try {
                    this.target.onJoinChannelSuccess(((IChannelLinkClient_onJoinChannelSuccess_EventArgs) event));
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onJoinChannelSuccess", event, e);
                }
            }
        }
    }
}
