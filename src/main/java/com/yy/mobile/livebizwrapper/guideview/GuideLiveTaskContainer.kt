/*
 * Vertical container that shows live-task tips in response to bus events. onCreate sets the
 * orientation and binds events through the generated EventBinder, and onDestroy unbinds them. A
 * tips event with taskType 2 replaces the chat tips view with one from
 * LiveTaskChatTipsView.getInstance and sends a statistic event. The tips view is removed when the
 * chat input popup reports it is hidden, and all children are removed on leaving the channel.
 */
package com.yy.mobile.livebizwrapper.guideview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.duowan.mobile.livebasebiz.event.LiveTaskTipsEventArgs
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.livebizwrapper.events.ChatInputPopStatusChangeEvent
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreFactory
import com.yymobile.core.statistic.IHiidoStatisticCore

/**
 * 显示直播任务引导提示的容器
 */
class GuideLiveTaskContainer : LinearLayout, EventCompat {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Created on the first bind and reused by later binds.
     */
    private var mEventBinder: EventBinder<GuideLiveTaskContainer>? = null

    /**
     * The last chat tips view created; it stays referenced even after it is removed from the
     * container.
     */
    private var chatTipsView: LiveTaskChatTipsView? = null


    fun onCreate() {

        orientation = VERTICAL
        onEventBind()
    }

    override fun onEventBind() {
        if (mEventBinder == null) {
            mEventBinder = `GuideLiveTaskContainer$$EventBinder`()
        }
        mEventBinder?.let { it.bindEvent(this) }
    }

    override fun onEventUnBind() {
        mEventBinder?.let { it.unBindEvent() }
    }

    fun onDestroy() {
        onEventUnBind()
    }

    @BusEvent
    fun onShowLiveTaskGuideEventArgs(busEventArgs: LiveTaskTipsEventArgs) {
        MLog.info(TAG, "onShowLiveTaskGuideEventArgs busEventArgs: $busEventArgs")
        val content = busEventArgs.taskValue
        // Other task types are only logged and show nothing.
        if (busEventArgs.taskType == 2) {
            // The previous view is removed before the new one is added, so repeated events leave a
            // single tips view.
            removeView(chatTipsView)
            chatTipsView = LiveTaskChatTipsView.getInstance(context, content)
            addView(chatTipsView)
            CoreFactory.getCore(IHiidoStatisticCore::class.java)
                .sendEventStatistic("51028", "0026")
        }
    }

    @BusEvent
    fun onChatInputPopStatusChangeEvent(busEventArgs: ChatInputPopStatusChangeEvent) {
        if (!busEventArgs.show) {
            removeView(chatTipsView)
        }
    }

    @BusEvent
    fun leaveCurrentChannel(event: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        //退出业务后 銷毀
        removeAllViews()
    }

    companion object {
        private const val TAG = "GuideLiveTaskContainer"
    }
}
