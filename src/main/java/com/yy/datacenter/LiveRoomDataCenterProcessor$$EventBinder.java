/*
 * Connects LiveRoomDataCenterProcessor to two event buses. bindEvent stores the processor as
 * target and subscribes the four channel event types on the default RxBus, plus video-arrival
 * events on the plugin bus named FlowRxBus when that bus exists. projectEventConsume and
 * pluginEventConsume then test each incoming object's type and call the matching handler on the
 * target. Both consumers read the shared invoke flag, so they deliver nothing until a bind has set
 * it.
 */
package com.yy.datacenter;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamArriveCompatEvent;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class LiveRoomDataCenterProcessor$$EventBinder extends EventProxy<LiveRoomDataCenterProcessor> {
    @Override
    public void pluginEventConsume(Object pluginEvent) {
        // Events that arrive while invoke is false, before binding or after it has been cleared,
        // are dropped without reaching the handler.
        if (invoke.get()) {
            if (pluginEvent instanceof VideoStreamArriveCompatEvent) {
                // A Throwable thrown by the handler is passed to BusEventErrorHandler together
                // with the target, the handler name and the event, rather than leaving this method
                // directly.
                try {
                    ((LiveRoomDataCenterProcessor) target).onMediaVideoArrive((VideoStreamArriveCompatEvent) pluginEvent);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onMediaVideoArrive", pluginEvent, e);
                }
            }

        }
    }

    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            // The type checks are separate ifs, not else-ifs, so an object matching more than one
            // of these classes would reach every matching handler.
            if (event instanceof IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs) {
                try {
                    ((LiveRoomDataCenterProcessor) target).updateCurrentChannelMicQueue((IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "updateCurrentChannelMicQueue", event, e);
                }
            }
            if (event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                try {
                    ((LiveRoomDataCenterProcessor) target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onJoinChannelSuccess", event, e);
                }
            }
            if (event instanceof IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
                try {
                    ((LiveRoomDataCenterProcessor) target).updateCurrentChannelInfo((IChannelLinkClient_updateCurrentChannelInfo_EventArgs) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "updateCurrentChannelInfo", event, e);
                }
            }
            if (event instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                try {
                    ((LiveRoomDataCenterProcessor) target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "leaveCurrentChannel", event, e);
                }
            }
        }

    }

    @Override
    public void bindEvent(LiveRoomDataCenterProcessor eventHandler) {
        // compareAndSet lets only the call that flips invoke from false to true register
        // subscriptions; repeated calls while bound do nothing, so subscriptions are not
        // duplicated.
        if (invoke.compareAndSet(false, true)) {
            this.target = eventHandler;
            // Each Disposable is kept in mSniperDisposableList so that the subscriptions can be
            // released together on unbind.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true).subscribe(mProjectConsumer));

            // Without an RxBus registered as FlowRxBus, the video subscription is skipped and
            // onMediaVideoArrive is never reached through this binder.
            if (EventApi.getPluginBus("FlowRxBus") != null && EventApi.getPluginBus("FlowRxBus") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("FlowRxBus")).register(VideoStreamArriveCompatEvent.class, true).subscribe(mPluginConsumer));
            }
        }
    }
}
