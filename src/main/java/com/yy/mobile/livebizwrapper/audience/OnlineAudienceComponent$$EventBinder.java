/*
 * Routes bus events to the matching handlers of an OnlineAudienceComponent. bindEvent subscribes
 * once: seven event types on the default RxBus go to mProjectConsumer, and three types on the
 * plugin bus named "Live" go to mPluginConsumer, with every Disposable kept in
 * mSniperDisposableList. projectEventConsume and pluginEventConsume test the event's type and pass
 * it, cast, to its handler. Both act only while invoke is true, which bindEvent sets before it
 * stores target. Any Throwable from a handler goes to BusEventErrorHandler instead of escaping.
 */
package com.yy.mobile.livebizwrapper.audience;

import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.events.UpdateViewEventArgs;
import com.yy.mobile.livebizwrapper.micaudience.event.IMicAudienceClient_addAudienceListView_EventArgs;
import com.yy.mobile.livebizwrapper.micaudience.event.IMicAudienceClient_onPreLeaveChannel_EventArgs;
import com.yy.mobile.plugin.main.event.IMicClient_notifyAnchorImMediateOPlayer_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelMicStateClient_channelMicStateisColse_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelMicStateClient_channelMicStateisOpen_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sniper.BusEventErrorHandler;

/**
 * Dispatches project and plugin bus events to {@link OnlineAudienceComponent}.
 */
public class OnlineAudienceComponent$$EventBinder extends EventProxy<OnlineAudienceComponent> {

    /**
     * Each type is tested in its own if rather than an else-if chain, so an event that is an
     * instance of more than one listed type reaches every matching handler, in the order written.
     * Events of any other type, and every event while invoke is false, are dropped silently.
     */
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof IChannelMicStateClient_channelMicStateisOpen_EventArgs) {
                // A failing handler is reported to BusEventErrorHandler with the target, the
                // handler name, the event and the Throwable, so the error does not reach the bus
                // subscription and the later type checks still run.
                try {
                    ((OnlineAudienceComponent) target).channelMicStateisOpen((IChannelMicStateClient_channelMicStateisOpen_EventArgs) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "channelMicStateisOpen", event, e);
                }
            }
            if (event instanceof IChannelMicStateClient_channelMicStateisColse_EventArgs) {
                try {
                    ((OnlineAudienceComponent) target).channelMicStateisColse((IChannelMicStateClient_channelMicStateisColse_EventArgs) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "channelMicStateisColse", event, e);
                }
            }
            if (event instanceof IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
                try {
                    ((OnlineAudienceComponent) target).updateCurrentChannelInfo((IChannelLinkClient_updateCurrentChannelInfo_EventArgs) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "updateCurrentChannelInfo", event, e);
                }
            }
            if (event instanceof IChatEmotionClient_onChatInputSwitch_EventArgs) {
                try {
                    ((OnlineAudienceComponent) target).onChatInputSwitch((IChatEmotionClient_onChatInputSwitch_EventArgs) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onChatInputSwitch", event, e);
                }
            }
            if (event instanceof IMicClient_notifyAnchorImMediateOPlayer_EventArgs) {
                try {
                    ((OnlineAudienceComponent) target).notifyAnchorImMediateOPlayer((IMicClient_notifyAnchorImMediateOPlayer_EventArgs) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "notifyAnchorImMediateOPlayer", event, e);
                }
            }
            if (event instanceof NoVideoStreamEvent) {
                try {
                    ((OnlineAudienceComponent) target).onNoVideoStreamNotify((NoVideoStreamEvent) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onNoVideoStreamNotify", event, e);
                }
            }
            if (event instanceof HasVideoStreamEvent) {
                try {
                    ((OnlineAudienceComponent) target).hasVideoStreamNotify((HasVideoStreamEvent) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "hasVideoStreamNotify", event, e);
                }
            }
        }
    }

    /**
     * Uses the same dispatch pattern as projectEventConsume, for the three types subscribed on the
     * "Live" plugin bus; each handler runs inside its own try, so a failure in one does not block
     * the next check.
     */
    public void pluginEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof IMicAudienceClient_onPreLeaveChannel_EventArgs) {
                try {
                    ((OnlineAudienceComponent) target).onPreLeaveChannel((IMicAudienceClient_onPreLeaveChannel_EventArgs) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onPreLeaveChannel", event, e);
                }
            }
            if (event instanceof IMicAudienceClient_addAudienceListView_EventArgs) {
                try {
                    ((OnlineAudienceComponent) target).addAudienceListView((IMicAudienceClient_addAudienceListView_EventArgs) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "addAudienceListView", event, e);
                }
            }
            if (event instanceof UpdateViewEventArgs) {
                try {
                    ((OnlineAudienceComponent) target).updateOtherBiz((UpdateViewEventArgs) event);
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "updateOtherBiz", event, e);
                }
            }
        }
    }

    /**
     * Subscribes every event type for the given component. The call takes effect at most once:
     * compareAndSet only flips invoke from false to true, so a second call returns without
     * changing target or adding subscriptions.
     */
    @Override
    public void bindEvent(OnlineAudienceComponent target) {
        if (invoke.compareAndSet(false, true)) {
            // target is assigned before any subscription exists, so an event delivered as soon as
            // a subscription is made already finds the component to call.
            this.target = target;
            // Every subscription's Disposable is collected in mSniperDisposableList, so all of
            // this binder's subscriptions are held in one place; all seven default-bus types share
            // mProjectConsumer.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelMicStateClient_channelMicStateisOpen_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelMicStateClient_channelMicStateisColse_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatInputSwitch_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMicClient_notifyAnchorImMediateOPlayer_EventArgs.class, true).subscribe(mProjectConsumer));
            // NoVideoStreamEvent and HasVideoStreamEvent are subscribed separately, matching the
            // two video-stream branches in projectEventConsume.
            mSniperDisposableList.add(RxBus.getDefault().register(NoVideoStreamEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(HasVideoStreamEvent.class, true).subscribe(mProjectConsumer));
            // The plugin bus is looked up by name on each check and used only when it exists and
            // is an RxBus; otherwise none of the three plugin event types is subscribed, and only
            // the seven default-bus types are delivered.
            if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("Live")).register(IMicAudienceClient_onPreLeaveChannel_EventArgs.class, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("Live")).register(IMicAudienceClient_addAudienceListView_EventArgs.class, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("Live")).register(UpdateViewEventArgs.class, true).subscribe(mPluginConsumer));
            }
        }
    }
}
