/*
 * Wires a BaseLiveInfoCompPresenter to two event buses. On the default RxBus, bindEvent subscribes
 * mProjectConsumer for channel-join progress and failures, channel info and mic queue updates,
 * missing video stream, login success, chat input switching, program info visibility and leaving
 * the channel. On the bus named FlowRxBus it subscribes mPluginConsumer for video stream arrive
 * and stop events. pluginEventConsume and projectEventConsume then match each object by type and
 * call the presenter method of the same name. bindEvent has to run first: it sets target, and both
 * dispatchers do nothing while the invoke flag is false.
 */
package com.yy.mobile.livebizwrapper.programinfo.presenter;

import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelProgress_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelError_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamArriveCompatEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamStopCompatEvent;
import com.yy.mobile.sniper.BusEventErrorHandler;
import com.yymobile.event.programinfo.ChangeProgramInfoVisibilityArgs;

public class BaseLiveInfoCompPresenter$$EventBinder extends EventProxy<BaseLiveInfoCompPresenter> {

	/**
	 * 分发来自插件总线（FlowRxBus）的事件<br>
	 * @param e
	 */
	public void pluginEventConsume(Object e) {
		// The whole body is skipped while the invoke flag is false, so events reaching an unbound
		// proxy call nothing.
		if (invoke.get()) {
		    {
		         	// Only the two stream types subscribed on FlowRxBus are checked here; any
		         	// other type passes through without effect.
		         	if (e instanceof VideoStreamArriveCompatEvent) {
		             try {
		                 // A Throwable from the presenter goes to BusEventErrorHandler with the
		                 // handler's name, so it does not propagate back into the bus subscription
		                 // and the stop check below still runs.
		                 target.onMediaVideoArrive(((VideoStreamArriveCompatEvent)e));
		
		             } catch (Throwable ex) {
		                 BusEventErrorHandler.handleThrow(target,"onMediaVideoArrive", e, ex);
		             }
		
		         	}
		    }
		
		    {
		         	if (e instanceof VideoStreamStopCompatEvent) {
		             try {
		                 target.onVideoStreamStopEvent(((VideoStreamStopCompatEvent)e));
		
		             } catch (Throwable ex) {
		                 BusEventErrorHandler.handleThrow(target,"onVideoStreamStopEvent", e, ex);
		             }
		
		         	}
		    }
		
		}
	}

	/**
	 * 分发来自默认总线的事件<br>
	 * @param e
	 */
	public void projectEventConsume(Object e) {
		// Each block below is an independent type check rather than an else-if chain, so every
		// handler whose parameter type the object matches gets called, in the order written.
		if (invoke.get()) {

			{
				if(e instanceof IChannelLinkClient_onJoinChannelProgress_EventArgs){
					try {
						target.onJoinChannelProgress(((IChannelLinkClient_onJoinChannelProgress_EventArgs)e));

					} catch (Throwable ex) {
						BusEventErrorHandler.handleThrow(target,"onJoinChannelProgress", e, ex);
					}

				}
			}

			{
				if(e instanceof IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs){
					try {
						target.onRequestJoinChannelNoChannel(((IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs)e));

					} catch (Throwable ex) {
						BusEventErrorHandler.handleThrow(target,"onRequestJoinChannelNoChannel", e, ex);
					}

				}
			}

			{
				if(e instanceof IChannelLinkClient_onRequestJoinChannelError_EventArgs){
					try {
						target.onRequestJoinChannelError(((IChannelLinkClient_onRequestJoinChannelError_EventArgs)e));

					} catch (Throwable ex) {
						BusEventErrorHandler.handleThrow(target,"onRequestJoinChannelError", e, ex);
					}

				}
			}

			{
				if(e instanceof IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs){
					try {
						target.onRequestJoinChannelTimeout(((IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs)e));

					} catch (Throwable ex) {
						BusEventErrorHandler.handleThrow(target,"onRequestJoinChannelTimeout", e, ex);
					}

				}
			}

			{
				if(e instanceof IChannelLinkClient_updateCurrentChannelInfo_EventArgs){
					try {
						target.updateCurrentChannelInfo(((IChannelLinkClient_updateCurrentChannelInfo_EventArgs)e));

					} catch (Throwable ex) {
						BusEventErrorHandler.handleThrow(target,"updateCurrentChannelInfo", e, ex);
					}

				}
			}

			{
				if(e instanceof IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs){
					try {
						target.updateCurrentChannelMicQueue(((IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs)e));

					} catch (Throwable ex) {
						BusEventErrorHandler.handleThrow(target,"updateCurrentChannelMicQueue", e, ex);
					}

				}
			}

            {
                // NoVideoStreamEvent is handled here, not in pluginEventConsume, because bindEvent
                // subscribes it on RxBus.getDefault() rather than on FlowRxBus.
                if(e instanceof NoVideoStreamEvent){
                    try {
                        target.onNoVideoStreamEvent(((NoVideoStreamEvent)e));

                    } catch (Throwable ex) {
                        BusEventErrorHandler.handleThrow(target,"onNoVideoStreamEvent", e, ex);
                    }

                }
            }

            {
				if(e instanceof IAuthClient_onLoginSucceed_EventArgs){
					try {
						target.onLoginSucceed(((IAuthClient_onLoginSucceed_EventArgs)e));

					} catch (Throwable ex) {
						BusEventErrorHandler.handleThrow(target,"onLoginSucceed", e, ex);
					}

				}
			}

			{
				if(e instanceof IChatEmotionClient_onChatInputSwitch_EventArgs){
					try {
						target.onChatInputSwitch(((IChatEmotionClient_onChatInputSwitch_EventArgs)e));

					} catch (Throwable ex) {
						BusEventErrorHandler.handleThrow(target,"onChatInputSwitch", e, ex);
					}

				}
			}

			{
				// Program info visibility changes go to onChangeProgramInfoVisibility; as in every
				// block, a throw is reported and the checks after it still run.
				if(e instanceof ChangeProgramInfoVisibilityArgs){
					try {
						target.onChangeProgramInfoVisibility(((ChangeProgramInfoVisibilityArgs)e));

					} catch (Throwable ex) {
						BusEventErrorHandler.handleThrow(target,"onChangeProgramInfoVisibility", e, ex);
					}

				}
			}

			{
				// Leave-channel is checked last, so if an object matched several types the
				// presenter would handle this one after the others.
				if(e instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs){
					try {
						target.leaveCurrentChannel(((IChannelLinkClient_leaveCurrentChannel_EventArgs)e));

					} catch (Throwable ex) {
						BusEventErrorHandler.handleThrow(target,"leaveCurrentChannel", e, ex);
					}

				}
			}

		}
	}

	/**
	 * 在默认总线和插件总线（FlowRxBus）上注册事件
	 * @param target
	 */
	@Override
	public void bindEvent(BaseLiveInfoCompPresenter target) {
		// compareAndSet makes binding one-shot: only a call that finds the flag false sets target
		// and subscribes, so a repeated bindEvent neither duplicates subscriptions nor swaps the
		// presenter.
		if (invoke.compareAndSet(false, true)) {
			this.target = target;
				
			{
				// Join progress and leave-channel use the three-argument register overload with an
				// extra true; the other nine default-bus subscriptions pass a single flag.
				mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelProgress_EventArgs.class, true, true).subscribe(mProjectConsumer));

			}

			{
				mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs.class, true).subscribe(mProjectConsumer));

			}

			{
				mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onRequestJoinChannelError_EventArgs.class, true).subscribe(mProjectConsumer));

			}

			{
				mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs.class, true).subscribe(mProjectConsumer));

			}

			{
				mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs.class, true).subscribe(mProjectConsumer));

			}

			{
				mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs.class, true).subscribe(mProjectConsumer));

			}

			{
			    mSniperDisposableList.add(RxBus.getDefault().register(NoVideoStreamEvent.class, true).subscribe(mProjectConsumer));

			}

			{
				mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs.class, true).subscribe(mProjectConsumer));

			}

			{
				mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatInputSwitch_EventArgs.class, true).subscribe(mProjectConsumer));

			}

			{
				mSniperDisposableList.add(RxBus.getDefault().register(ChangeProgramInfoVisibilityArgs.class, true).subscribe(mProjectConsumer));

			}

			{
				mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class,true, true).subscribe(mProjectConsumer));

			}

			{
				// FlowRxBus is looked up by name and used only if it exists and is an RxBus.
				// Otherwise the arrive subscription is skipped without any error, and
				// pluginEventConsume never sees that type.
				if (EventApi.getPluginBus("FlowRxBus") != null && EventApi.getPluginBus("FlowRxBus") instanceof  RxBus) {
					mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("FlowRxBus")).register(VideoStreamArriveCompatEvent.class, true).subscribe(mPluginConsumer));
				}
			}

			{
				// The stop event is checked again on its own, so a missing plugin bus skips both
				// stream subscriptions while every default-bus subscription above stays in place.
				if (EventApi.getPluginBus("FlowRxBus") != null && EventApi.getPluginBus("FlowRxBus") instanceof  RxBus) {
					mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("FlowRxBus")).register(VideoStreamStopCompatEvent.class, true).subscribe(mPluginConsumer));
				}
			}

		}
	}
}
