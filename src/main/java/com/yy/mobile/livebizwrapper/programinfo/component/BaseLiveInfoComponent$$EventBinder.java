/*
 * Routes two default RxBus event types, follow-guide and live-task-tips, to a
 * BaseLiveInfoComponent. bindEvent sets target and subscribes mProjectConsumer once per type.
 * projectEventConsume checks each object's type and calls the matching component method.
 */
package com.yy.mobile.livebizwrapper.programinfo.component;

import com.duowan.mobile.livebasebiz.event.LiveTaskTipsEventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.guideview.event.IsFollowGuideEvent;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class BaseLiveInfoComponent$$EventBinder extends EventProxy<BaseLiveInfoComponent> {


  public void projectEventConsume(Object e) {
    // Nothing is dispatched while the invoke flag is false, so no handler runs before bindEvent
    // has set target.
    if (invoke.get()) {
      {
        if (e instanceof IsFollowGuideEvent) {
          // A throw from the component goes to BusEventErrorHandler with the handler name instead
          // of escaping into the bus subscription.
          try {
            target.isFollowEvent(((IsFollowGuideEvent)e));

          } catch (Throwable ex) {
            BusEventErrorHandler.handleThrow(target,"isFollowEvent", e, ex);
          }

        }
      }


      {
        if (e instanceof LiveTaskTipsEventArgs) {
          try {
            target.onShowLiveTaskGuideEventArgs(((LiveTaskTipsEventArgs)e));

          } catch (Throwable ex) {
            BusEventErrorHandler.handleThrow(target,"onShowLiveTaskGuideEventArgs", e, ex);
          }

        }
      }


    }
  }


  @Override
  public void bindEvent(BaseLiveInfoComponent target) {
    // Only a call that finds the flag false subscribes, so repeat calls neither duplicate
    // subscriptions nor replace target.
    if (invoke.compareAndSet(false, true)) {
      this.target = target;
      {
        mSniperDisposableList.add(RxBus.getDefault().register(IsFollowGuideEvent.class, true).subscribe(mProjectConsumer));

      }

      {
        mSniperDisposableList.add(RxBus.getDefault().register(LiveTaskTipsEventArgs.class, true).subscribe(mProjectConsumer));

      }

    }
  }
}
