/*
 * Connects a ChannelIdView to RxBus so that join-channel-success events reach its
 * onJoinChannelSuccess handler. bindEvent registers once, and projectEventConsume forwards only
 * matching events while the invoke flag is set. Any exception thrown by the handler goes to
 * BusEventErrorHandler instead of escaping the subscription.
 */
package com.yy.mobile.livebizwrapper.programinfo.widget;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class ChannelIdView$$EventBinder extends EventProxy<ChannelIdView> {
    @Override
    public void projectEventConsume(Object channelIdViewObject) {
        // Drops every event while invoke is false, which includes any time before bindEvent has
        // succeeded.
        if (!invoke.get()) {
            return;
        }
        if (channelIdViewObject instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
            try {
                ((ChannelIdView) target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs) channelIdViewObject);
            } catch (Throwable throwable) {
                BusEventErrorHandler.handleThrow(target, "onJoinChannelSuccess", channelIdViewObject, throwable);
            }
        }
    }

    @Override
    public void bindEvent(ChannelIdView channelIdView) {
        // compareAndSet turns repeated bind calls into no-ops while invoke stays true, so the
        // subscription is never added twice.
        if (!invoke.compareAndSet(false, true)) {
            return;
        }
        target = channelIdView;
        // The subscription is kept in mSniperDisposableList so it can be disposed later.
        mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class,
                true).subscribe(mProjectConsumer));
    }
}
