/*
 * Connects a NobleSeatController to two event buses. bindEvent runs once per binder: it stores the
 * target, subscribes the inherited mProjectConsumer to four event types on the default RxBus and
 * mPluginConsumer to four types on the Live plugin bus, and keeps each Disposable in
 * mSniperDisposableList. projectEventConsume and pluginEventConsume each match the event's runtime
 * class and call the corresponding controller handler. Any Throwable a handler throws goes to
 * BusEventErrorHandler instead of escaping.
 */
package com.yy.mobile.livebizwrapper.nobleseat;

import com.duowan.mobile.basemedia.api.event.IAudienceClient_onGetAudienceList_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.contribution.ContributionListRspEvent;
import com.yy.mobile.livebizwrapper.events.IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs;
import com.yy.mobile.livebizwrapper.events.INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs;
import com.yy.mobile.livebizwrapper.events.INobleSeatClient_onNobleSeatInfoRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestBasicUserInfo_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class NobleSeatController$$EventBinder extends EventProxy<NobleSeatController> {

	/**
	 * Handles events from the default-bus subscriptions; each type check is a separate if, so
	 * checking continues after a match, and a failing handler does not skip the later checks.
	 */
	public void projectEventConsume(Object event) {
		// Events are dropped unless invoke is true, and in this class only bindEvent sets it.
		if (invoke.get()) {
			if (event instanceof IProfileClient_onRequestProfile_EventArgs) {
				try {
					((NobleSeatController) target).onRequestProfile(((IProfileClient_onRequestProfile_EventArgs)event));
				} catch (Throwable throwable) {
					// The handler name travels with the event and the error so
					// BusEventErrorHandler can tell which method failed.
					BusEventErrorHandler.handleThrow(target, "onRequestProfile", event, throwable);
				}
			}
			if (event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
				try {
					((NobleSeatController) target).onJoinChannelSuccess(((IChannelLinkClient_onJoinChannelSuccess_EventArgs)event));
				} catch (Throwable throwable) {
					BusEventErrorHandler.handleThrow(target, "onJoinChannelSuccess", event, throwable);
				}
			}
			if (event instanceof IAudienceClient_onGetAudienceList_EventArgs) {
				try {
					((NobleSeatController) target).onGetAudienceList(((IAudienceClient_onGetAudienceList_EventArgs)event));
				} catch (Throwable throwable) {
					BusEventErrorHandler.handleThrow(target, "onGetAudienceList", event, throwable);
				}
			}
			if (event instanceof IUserClient_onRequestBasicUserInfo_EventArgs) {
				try {
					((NobleSeatController) target).onRequestBasicUserInfo(((IUserClient_onRequestBasicUserInfo_EventArgs)event));
				} catch (Throwable throwable) {
					BusEventErrorHandler.handleThrow(target, "onRequestBasicUserInfo", event, throwable);
				}
			}
		}
	}

	/**
	 * Same dispatch and error handling as projectEventConsume, for the four event types subscribed
	 * on the Live plugin bus.
	 */
	public void pluginEventConsume(Object event) {
		if (invoke.get()) {
			if (event instanceof IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs) {
				try {
					((NobleSeatController) target).onOnlineAudienceSuccessedNotify(((IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs)event));
				} catch (Throwable throwable) {
					BusEventErrorHandler.handleThrow(target, "onOnlineAudienceSuccessedNotify", event, throwable);
				}
			}
			if (event instanceof INobleSeatClient_onNobleSeatInfoRsp_EventArgs) {
				try {
					((NobleSeatController) target).onNobleSeatInfoRsp(((INobleSeatClient_onNobleSeatInfoRsp_EventArgs)event));
				} catch (Throwable throwable) {
					BusEventErrorHandler.handleThrow(target, "onNobleSeatInfoRsp", event, throwable);
				}
			}
			if (event instanceof INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs) {
				try {
					((NobleSeatController) target).onNobleSeatInfoRemoveRsp(((INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs)event));
				} catch (Throwable throwable) {
					BusEventErrorHandler.handleThrow(target, "onNobleSeatInfoRemoveRsp", event, throwable);
				}
			}
			// ContributionListRspEvent goes to onRecieveContributionRankList, the spelling the
			// controller method uses.
			if (event instanceof ContributionListRspEvent) {
				try {
					((NobleSeatController) target).onRecieveContributionRankList(((ContributionListRspEvent)event));
				} catch (Throwable throwable) {
					BusEventErrorHandler.handleThrow(target, "onRecieveContributionRankList", event, throwable);
				}
			}
		}
	}

	@Override
	public void bindEvent(NobleSeatController target) {
		// compareAndSet lets only the first call bind: a later call, even with a different target,
		// returns without changing the target or adding subscriptions.
		if(invoke.compareAndSet(false, true)) {
			this.target = target;
			// Each Disposable is kept in the list so the subscriptions can be disposed together;
			// these first four use the default bus and deliver to mProjectConsumer.
			mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs.class, true)
						.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true)
						.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IAudienceClient_onGetAudienceList_EventArgs.class, true)
						.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestBasicUserInfo_EventArgs.class, true)
						.subscribe(mProjectConsumer));
			// The Live bus is looked up again for every registration; if it is null or not an
			// RxBus, that plugin event is never subscribed and the controller never receives it
			// through this binder, while the default-bus subscriptions are unaffected.
			if(EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("Live")).register(IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs.class, true)
						.subscribe(mPluginConsumer));
			}
			if(EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof RxBus) {
				// This registration passes false where every other one passes true; that flag is
				// interpreted inside RxBus.register.
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("Live")).register(INobleSeatClient_onNobleSeatInfoRsp_EventArgs.class, false)
						.subscribe(mPluginConsumer));
			}
			if(EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("Live")).register(INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs.class, true)
						.subscribe(mPluginConsumer));
			}
			if(EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("Live")).register(ContributionListRspEvent.class, true)
						.subscribe(mPluginConsumer));
			}
		}
	}
}
