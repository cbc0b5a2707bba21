/*
 * Connects a PublicChatEventReceiver to RxBus and passes incoming events to its handler methods.
 * bindEvent runs only once per binder, because the flag must flip from false to true; it stores
 * the target and subscribes mProjectConsumer to four event classes. projectEventConsume tests the
 * event against each class in turn and calls the matching handler. A handler that throws is
 * reported to BusEventErrorHandler, so one failing event does not stop delivery.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model;

import com.duowan.mobile.livebasebiz.events.IChannelLinkClient_onAppendChannelMsg_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.chatscreen.event.INewGameReminder_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMessage_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class PublicChatEventReceiver$$EventBinder extends EventProxy<PublicChatEventReceiver> {
    public void projectEventConsume(Object e) {
        // Events are ignored unless bindEvent has set the flag, so anything delivered before
        // binding reaches no handler.
        if(invoke.get()){
            // Each test is a separate if rather than else-if, so an event matching several classes
            // reaches every matching handler.
            if (e instanceof IChannelLinkClient_updateCurrentChannelMessage_EventArgs) {
                try {
                    ((PublicChatEventReceiver)target).updateCurrentChannelMessage((IChannelLinkClient_updateCurrentChannelMessage_EventArgs)e);
                } catch (Throwable throwable) {
                    // The handler name passed here lets the error handler report which callback
                    // failed for this target.
                    BusEventErrorHandler.handleThrow(target, "updateCurrentChannelMessage", e, throwable);
                }
            }
            if (e instanceof INewGameReminder_EventArgs) {
                try {
                    ((PublicChatEventReceiver)target).onReceiveNewGameReminderMsg((INewGameReminder_EventArgs)e);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "onReceiveNewGameReminderMsg", e, throwable);
                }
            }
            if (e instanceof IChannelLinkClient_onAppendChannelMsg_EventArgs) {
                try {
                    ((PublicChatEventReceiver)target).onAppendChannelMsg((IChannelLinkClient_onAppendChannelMsg_EventArgs)e);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "onAppendChannelMsg", e, throwable);
                }
            }
            if (e instanceof PersonalInfoCardPro.ChannelPubMsgBroadcast) {
                try {
                    ((PublicChatEventReceiver)target).onReceiveChannelMsg((PersonalInfoCardPro.ChannelPubMsgBroadcast)e);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "onReceiveChannelMsg", e, throwable);
                }
            }
        }
    }

    @Override
    public void bindEvent(PublicChatEventReceiver t){
        // compareAndSet makes a repeated bindEvent call a no-op, so the four subscriptions are
        // never added twice for the same binder.
        if(invoke.compareAndSet(false, true)){
            this.target = t;
            // Each subscription is kept in mSniperDisposableList so that it can be disposed
            // together with the others later.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelMessage_EventArgs.class, true)
            .subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(INewGameReminder_EventArgs.class, true)
            .subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onAppendChannelMsg_EventArgs.class, true)
            .subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(PersonalInfoCardPro.ChannelPubMsgBroadcast.class, true)
            .subscribe(mProjectConsumer));
        }
    }
}
