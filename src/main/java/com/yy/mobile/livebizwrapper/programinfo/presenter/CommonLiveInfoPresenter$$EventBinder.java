/*
 * Routes bus events to a CommonLiveInfoPresenter's handler methods. bindEvent acts only on its
 * first call while the invoke flag is false. It stores the target, subscribes six event types on
 * the default RxBus with mProjectConsumer and six more on the "Live" plugin bus with
 * mPluginConsumer, and keeps every subscription in mSniperDisposableList. projectEventConsume and
 * pluginEventConsume split the same two groups of types. Each checks the invoke flag, matches the
 * event by class, casts it, calls the matching presenter method and passes any Throwable to
 * BusEventErrorHandler.
 */
package com.yy.mobile.livebizwrapper.programinfo.presenter;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onAddRealLoveInviteView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onAddRealLoveView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onRemoveRealLoveInviteView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onRemoveRealLoveView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onSetAuthVBackground_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onSetAuthVImgHidden_EventArgs;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class CommonLiveInfoPresenter$$EventBinder extends EventProxy<CommonLiveInfoPresenter> {
  @Override
  public void projectEventConsume(Object event) {
    // Events are ignored unless the invoke flag is set, which bindEvent does on its first call.
    if (invoke.get()) {
      // The checks are separate ifs rather than an else-if chain, and each handler call has its
      // own try. An exception thrown by one handler is therefore reported, and the remaining type
      // checks still run.
      if (event instanceof IUserClient_onRequestDetailUserInfo_EventArgs) {
        try {
          target.onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs)event);
        } catch (Throwable e) {
          // The error handler gets the target, the handler method's name as a string, the event
          // and the exception. The string must be kept in step with the method called above if
          // that method is renamed.
          BusEventErrorHandler.handleThrow(target, "onRequestDetailUserInfo", event, e);
        }
      }

      if (event instanceof IProfileClient_onRequestProfile_EventArgs) {
        try {
          target.onRequestProfile((IProfileClient_onRequestProfile_EventArgs)event);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "onRequestProfile", event, e);
        }
      }

      if (event instanceof ISubscribeClient_onSubscribeResult_EventArgs) {
        try {
          target.onSubscribeResult((ISubscribeClient_onSubscribeResult_EventArgs)event);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "onSubscribeResult", event, e);
        }
      }

      if (event instanceof ISubscribeClient_onUnSubscribeResult_EventArgs) {
        try {
          target.onUnSubscribeResult((ISubscribeClient_onUnSubscribeResult_EventArgs)event);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "onUnSubscribeResult", event, e);
        }
      }

      // Handlers run on whatever thread calls this method; no thread switch is made here.
      if (event instanceof IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs) {
        try {
          target.onQueryBookAnchorBatchResult((IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs)event);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "onQueryBookAnchorBatchResult", event, e);
        }
      }

      if (event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        try {
          target.onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)event);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "onJoinChannelSuccess", event, e);
        }
      }
    }
  }

  @Override
  public void pluginEventConsume(Object event) {
    // Same gate as projectEventConsume; these six types are the ones bindEvent subscribes on the
    // "Live" plugin bus.
    if (invoke.get()) {
      if (event instanceof IProgramInfoClient_onSetAuthVBackground_EventArgs) {
        try {
          target.onSetAuthVBackground((IProgramInfoClient_onSetAuthVBackground_EventArgs)event);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "onSetAuthVBackground", event, e);
        }
      }

      if (event instanceof IProgramInfoClient_onSetAuthVImgHidden_EventArgs) {
        try {
          target.onSetAuthVImgHidden((IProgramInfoClient_onSetAuthVImgHidden_EventArgs)event);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "onSetAuthVImgHidden", event, e);
        }
      }

      if (event instanceof IProgramInfoClient_onAddRealLoveView_EventArgs) {
        try {
          target.onAddRealLoveView((IProgramInfoClient_onAddRealLoveView_EventArgs)event);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "onAddRealLoveView", event, e);
        }
      }

      if (event instanceof IProgramInfoClient_onRemoveRealLoveView_EventArgs) {
        try {
          target.onRemoveRealLoveView((IProgramInfoClient_onRemoveRealLoveView_EventArgs)event);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "onRemoveRealLoveView", event, e);
        }
      }

      // The handler names here drop the "on" prefix the event class names carry, so the error
      // label follows the method name addRealLoveInviteView, not the event name.
      if (event instanceof IProgramInfoClient_onAddRealLoveInviteView_EventArgs) {
        try {
          target.addRealLoveInviteView((IProgramInfoClient_onAddRealLoveInviteView_EventArgs)event);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "addRealLoveInviteView", event, e);
        }
      }

      if (event instanceof IProgramInfoClient_onRemoveRealLoveInviteView_EventArgs) {
        try {
          target.removeRealLoveInviteView((IProgramInfoClient_onRemoveRealLoveInviteView_EventArgs)event);
        } catch (Throwable e) {
          BusEventErrorHandler.handleThrow(target, "removeRealLoveInviteView", event, e);
        }
      }
    }
  }

  @Override
  public void bindEvent(CommonLiveInfoPresenter target) {
    // compareAndSet makes binding happen once. A second bindEvent call while the flag is already
    // true returns without subscribing again, so events are not delivered twice and the first
    // target stays in place.
    if(invoke.compareAndSet(false,true)) {
      // Assigned before any subscribe call, so the target is in place by the time the consumers
      // are attached.
      this.target = target;
      // Each returned disposable is kept in mSniperDisposableList with the other subscriptions;
      // the second register argument is true for every type.
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs.class,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(ISubscribeClient_onSubscribeResult_EventArgs.class,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(ISubscribeClient_onUnSubscribeResult_EventArgs.class,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs.class,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class,true).subscribe(mProjectConsumer));

      // The plugin bus is looked up by the name "Live" again for each type. When it is missing or
      // is not an RxBus, that subscription is skipped without any error. The presenter then still
      // gets the six default-bus events but none of these plugin events.
      if (EventApi.getPluginBus("Live")!=null&&EventApi.getPluginBus("Live") instanceof com.yy.mobile.RxBus) {
        // The cast relies on the instanceof test in the condition. getPluginBus is called again
        // here, so the test holds only if each call returns the same bus.
        mSniperDisposableList.add(((com.yy.mobile.RxBus)EventApi.getPluginBus("Live")).register(IProgramInfoClient_onSetAuthVBackground_EventArgs.class,true).subscribe(mPluginConsumer));
      };

      if (EventApi.getPluginBus("Live")!=null&&EventApi.getPluginBus("Live") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)EventApi.getPluginBus("Live")).register(IProgramInfoClient_onSetAuthVImgHidden_EventArgs.class,true).subscribe(mPluginConsumer));
      };

      if (EventApi.getPluginBus("Live")!=null&&EventApi.getPluginBus("Live") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)EventApi.getPluginBus("Live")).register(IProgramInfoClient_onAddRealLoveView_EventArgs.class,true).subscribe(mPluginConsumer));
      };

      if (EventApi.getPluginBus("Live")!=null&&EventApi.getPluginBus("Live") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)EventApi.getPluginBus("Live")).register(IProgramInfoClient_onRemoveRealLoveView_EventArgs.class,true).subscribe(mPluginConsumer));
      };

      if (EventApi.getPluginBus("Live")!=null&&EventApi.getPluginBus("Live") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)EventApi.getPluginBus("Live")).register(IProgramInfoClient_onAddRealLoveInviteView_EventArgs.class,true).subscribe(mPluginConsumer));
      };

      if (EventApi.getPluginBus("Live")!=null&&EventApi.getPluginBus("Live") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)EventApi.getPluginBus("Live")).register(IProgramInfoClient_onRemoveRealLoveInviteView_EventArgs.class,true).subscribe(mPluginConsumer));
      };

    }
  }
}
