/*
 * Forwards online-count update events from the default RxBus to
 * ChannelOnlineCountHandler.updateCurrentChannelOnlineCount. bindEvent registers the single
 * subscription, and projectEventConsume does the type check and the call.
 */
package com.yy.mobile.livebizwrapper.programinfo.presenter;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class ChannelOnlineCountHandler$$EventBinder extends EventProxy<ChannelOnlineCountHandler> {


  public void projectEventConsume(Object e) {
    // While the invoke flag is false the event is ignored, and a throw from the handler is handed
    // to BusEventErrorHandler instead of escaping.
    if (invoke.get()) {
      {
        if (e instanceof IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs) {
          try {
            target.updateCurrentChannelOnlineCount(((IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs)e));

          } catch (Throwable ex) {
            BusEventErrorHandler.handleThrow(target,"updateCurrentChannelOnlineCount", e, ex);
          }

        }
      }


    }
  }


  @Override
  public void bindEvent(ChannelOnlineCountHandler target) {
    // Binds only once while the flag is true, so a repeated onEventBind does not subscribe twice.
    if (invoke.compareAndSet(false, true)) {
      this.target = target;
      {
        mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs.class, true).subscribe(mProjectConsumer));

      }

    }
  }
}
