/*
 * Routes bus events to a PopCarPublicScreenComponent. bindEvent subscribes one shared consumer to
 * four RxBus event types, and every delivered object passes through projectEventConsume. That
 * method casts the object and calls the matching handler on the target. The invoke flag gates both
 * methods, and any handler exception is caught and passed to BusEventErrorHandler along with the
 * handler's name.
 */
package com.yy.mobile.livebizwrapper.chatscreen.view;

import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.chatscreen.event.AirTicketClickEvent;
import com.yy.mobile.livebizwrapper.chatscreen.event.ShowChatInputPopEvent;
import com.yy.mobile.livebizwrapper.events.ChatInputPopStatusChangeEvent;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class PopCarPublicScreenComponent$$EventBinder extends EventProxy<PopCarPublicScreenComponent> {
  @Override
  public void projectEventConsume(Object o) {
    // Objects that arrive while invoke is false, before binding or after it is cleared, are
    // dropped without reaching the target.
    if(invoke.get()) {
      // These are separate ifs, not else-ifs, so an object that is an instance of more than one
      // listed type reaches each matching handler.
      if(o instanceof IChatEmotionClient_onShowChatInputBroadcast_EventArgs) {
        try {
          ((PopCarPublicScreenComponent)target).onShowChatInputBroadcast((IChatEmotionClient_onShowChatInputBroadcast_EventArgs)o);
        } catch(Throwable throwable) {
          // A failure is handled per event type, so one throwing handler does not stop the
          // remaining checks for the same object.
          BusEventErrorHandler.handleThrow(target, "onShowChatInputBroadcast", o, throwable);
        }
      }

      if(o instanceof ShowChatInputPopEvent) {
        try {
          ((PopCarPublicScreenComponent)target).onShowChatInput((ShowChatInputPopEvent)o);
        } catch(Throwable throwable) {
          BusEventErrorHandler.handleThrow(target, "onShowChatInput", o, throwable);
        }
      }

      if(o instanceof ChatInputPopStatusChangeEvent) {
        try {
          ((PopCarPublicScreenComponent)target).onChanLeftBubbleHeight((ChatInputPopStatusChangeEvent)o);
        } catch(Throwable throwable) {
          BusEventErrorHandler.handleThrow(target, "onChanLeftBubbleHeight", o, throwable);
        }
      }

      if(o instanceof AirTicketClickEvent) {
        try {
          ((PopCarPublicScreenComponent)target).onAirTicketClick((AirTicketClickEvent)o);
        } catch(Throwable throwable) {
          BusEventErrorHandler.handleThrow(target, "onAirTicketClick", o, throwable);
        }
      }

    }
  }
  @Override
  public void bindEvent(PopCarPublicScreenComponent target) {
    // compareAndSet makes a repeated bindEvent call a no-op while already bound, so subscriptions
    // are never registered twice.
    if(invoke.compareAndSet(false, true)) {
      this.target = target;
      // Each subscription's disposable is kept in mSniperDisposableList so it can be released when
      // unbinding.
      mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onShowChatInputBroadcast_EventArgs.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(ShowChatInputPopEvent.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(ChatInputPopStatusChangeEvent.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(AirTicketClickEvent.class, true).subscribe(mProjectConsumer));
    }
  }
}
