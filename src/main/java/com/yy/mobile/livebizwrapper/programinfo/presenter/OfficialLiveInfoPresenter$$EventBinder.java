/*
 * Connects an OfficialLiveInfoPresenter to the "Live" plugin bus for two event types. bindEvent
 * acts only on its first call while the invoke flag is false: it stores the target and subscribes
 * the advertisement-update and contribution-display events with mPluginConsumer.
 * pluginEventConsume casts each matching event, calls updateAdvertisementPic or
 * showContributionNms, and reports any Throwable through BusEventErrorHandler.
 */
package com.yy.mobile.livebizwrapper.programinfo.presenter;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.events.IAdvertisementClient_updateAd_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_showContributionNms_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class OfficialLiveInfoPresenter$$EventBinder extends EventProxy<OfficialLiveInfoPresenter> {
  @Override
  public void pluginEventConsume(Object event) {
    // Events are ignored unless bindEvent has set the invoke flag; the two type checks run
    // independently, each inside its own try.
    if (invoke.get()) {
      if (event instanceof IAdvertisementClient_updateAd_EventArgs) {
        try {
          target.updateAdvertisementPic((IAdvertisementClient_updateAd_EventArgs)event);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "updateAdvertisementPic", event, e);
        }
      }

      if (event instanceof IProgramInfoClient_showContributionNms_EventArgs) {
        try {
          target.showContributionNms((IProgramInfoClient_showContributionNms_EventArgs)event);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "showContributionNms", event, e);
        }
      }
    }
  }

  @Override
  public void bindEvent(OfficialLiveInfoPresenter target) {
    if(invoke.compareAndSet(false,true)) {
      this.target = target;
      // If the "Live" bus is absent or is not an RxBus, neither type is subscribed, and the
      // presenter gets no advertisement or contribution updates with no error raised.
      if (EventApi.getPluginBus("Live")!=null&&EventApi.getPluginBus("Live") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)EventApi.getPluginBus("Live")).register(IAdvertisementClient_updateAd_EventArgs.class,true).subscribe(mPluginConsumer));
      };

      if (EventApi.getPluginBus("Live")!=null&&EventApi.getPluginBus("Live") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)EventApi.getPluginBus("Live")).register(IProgramInfoClient_showContributionNms_EventArgs.class,true).subscribe(mPluginConsumer));
      };

    }
  }
}
