/*
 * Routes chat-input events from the RxBus to a BaseChatInputPopComponent. bindEvent records the
 * target and subscribes mProjectConsumer to five event-argument types, keeping each subscription
 * in mSniperDisposableList. projectEventConsume then receives those events and calls the matching
 * handler on the target. The invoke flag links the two: bindEvent sets it once, and
 * projectEventConsume does nothing while it is false, so events reach the target only after
 * binding.
 */
package com.yy.mobile.livebizwrapper.chatinput

import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onAppendTextToInput_EventArgs
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onChatPluginSwitch_EventArgs
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onDeleteInputMsg_EventArgs
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onSetTextToInput_EventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.livebizwrapper.chatinput.event.IChatEmotionClient_onGetSpeechList_EventArgs
import com.yy.mobile.sniper.BusEventErrorHandler

public class `BaseChatInputPopComponent$$EventBinder` : EventProxy<BaseChatInputPopComponent>() {

    override fun bindEvent(target: BaseChatInputPopComponent) {
        // compareAndSet lets only the first call register. A second bindEvent, even with a
        // different target, changes nothing and adds no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onGetSpeechList_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatPluginSwitch_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onAppendTextToInput_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onDeleteInputMsg_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onSetTextToInput_EventArgs::class.java, true).subscribe(mProjectConsumer))
        }
    }

    /**
     * Each event is checked against every type in turn with separate ifs. A handler that throws is
     * reported through BusEventErrorHandler with the handler's name, so the exception does not
     * leave this method.
     */
    override fun projectEventConsume(event: Any) {
        if (invoke.get()) {
            if (event is IChatEmotionClient_onGetSpeechList_EventArgs) {
                try {
                    // If target is null here, the !! throws inside the try and is reported like
                    // any other handler failure.
                    target!!.onGetSpeechList(event)
                } catch (throwable: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onGetSpeechList", event, throwable)
                }

            }
            // This event type goes to onInputSwitch, and the name passed to the error handler
            // matches that method rather than the event's name.
            if (event is IChatEmotionClient_onChatPluginSwitch_EventArgs) {
                try {
                    target!!.onInputSwitch(event)
                } catch (throwable: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onInputSwitch", event, throwable)
                }

            }
            if (event is IChatEmotionClient_onAppendTextToInput_EventArgs) {
                try {
                    target!!.onAppendTextToInput(event)
                } catch (throwable: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onAppendTextToInput", event, throwable)
                }

            }
            if (event is IChatEmotionClient_onDeleteInputMsg_EventArgs) {
                try {
                    target!!.onDeleteInputMsg(event)
                } catch (throwable: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onDeleteInputMsg", event, throwable)
                }

            }
            if (event is IChatEmotionClient_onSetTextToInput_EventArgs) {
                try {
                    target!!.onSetTextToInput(event)
                } catch (throwable: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onSetTextToInput", event, throwable)
                }

            }
        }
    }
}
