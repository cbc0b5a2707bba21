/*
 * Connects an OfficialLiveInfoComponent to the default RxBus for three event types: follow-guide,
 * live-task-tips and official room position changes. bindEvent stores the component and adds one
 * subscription per type to mSniperDisposableList. projectEventConsume then sends each object to
 * the handler whose parameter type it matches.
 */
package com.yy.mobile.livebizwrapper.programinfo.component;

import com.duowan.mobile.livebasebiz.event.LiveTaskTipsEventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.guideview.event.IsFollowGuideEvent;
import com.yy.mobile.sniper.BusEventErrorHandler;
import com.yy.mobile.ui.liveinfo.ChangeOfficialLiveRoomPositionArg;

public class OfficialLiveInfoComponent$$EventBinder extends EventProxy<OfficialLiveInfoComponent> {


  public void projectEventConsume(Object e) {
    // Each type check is a separate if rather than an else-if, so an object matching several types
    // would reach every matching handler, in the order written.
    if (invoke.get()) {
      {
        if (e instanceof IsFollowGuideEvent) {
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


      {
        if (e instanceof ChangeOfficialLiveRoomPositionArg) {
          // If changeLiveRoomPosition throws, the error is handed to BusEventErrorHandler with the
          // handler name and does not leave projectEventConsume; the other two handlers are
          // wrapped the same way.
          try {
            target.changeLiveRoomPosition(((ChangeOfficialLiveRoomPositionArg)e));

          } catch (Throwable ex) {
            BusEventErrorHandler.handleThrow(target,"changeLiveRoomPosition", e, ex);
          }

        }
      }


    }
  }


  @Override
  public void bindEvent(OfficialLiveInfoComponent target) {
    // compareAndSet makes binding one-shot while the flag stays true, so a second call adds no
    // duplicate subscriptions and does not replace target.
    if (invoke.compareAndSet(false, true)) {
      this.target = target;
      {
        mSniperDisposableList.add(RxBus.getDefault().register(IsFollowGuideEvent.class, true).subscribe(mProjectConsumer));

      }

      {
        mSniperDisposableList.add(RxBus.getDefault().register(LiveTaskTipsEventArgs.class, true).subscribe(mProjectConsumer));

      }

      {
        mSniperDisposableList.add(RxBus.getDefault().register(ChangeOfficialLiveRoomPositionArg.class, true).subscribe(mProjectConsumer));

      }

    }
  }
}
