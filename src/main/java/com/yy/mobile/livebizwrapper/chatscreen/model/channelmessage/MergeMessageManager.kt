/*
 * Batches enter-room chat messages into one merged message per type, then later cycles the merged
 * entries through a TextView. The first mergeMessage call starts a one-shot 2500 ms timer; when it
 * fires on the main thread, process hands every merged message to the parse manager and empties
 * the map. An EnterMessageShowEvent starts a refresh cycle that steps through that message's list
 * every 300 ms, swapping its text and uid and redrawing the bound view. onCreate must run first,
 * or process drops merged messages because parseManager is null; onDestroy cancels both timers and
 * discards pending merges.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage

import android.widget.TextView

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EmptyEventCompat
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.livebizwrapper.chatscreen.event.EnterMessageShowEvent
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.MergeChannelMessage.MergeMessageType
import com.yy.mobile.livebizwrapper.chatscreen.parser.PublicChatParseManager
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.channel.ChannelMessage

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * 合并消息管理类
 * --当次用户进入的时候来一条，合并一条。每2.5秒解析流程一次。
 * --合并消息展示时，以300ms的间隔逐条刷新显示。
 */
class MergeMessageManager: EmptyEventCompat() {

    /**
     * Receives merged messages in process; stays null until onCreate.
     */
    private var parseManager: PublicChatParseManager? = null
    /**
     * True while a merge window is open, so later merges join the existing timer instead of
     * starting another.
     */
    private var mergeTimerWorking = false
    private var mergeDisposable: Disposable? = null
    /**
     * Only one refresh cycle runs at a time; startRefresh disposes the previous one.
     */
    private var refreshDisposable: Disposable? = null

    /**
     * 存储所有需要合并的消息
     */
    private val mergeMessageMap = ConcurrentHashMap<MergeMessageType, MergeChannelMessage>()

    /**
     * 初始化
     */
    fun onCreate(parseManager: PublicChatParseManager) {
        onEventBind()
        this.parseManager = parseManager
    }

    /**
     * 反初始化
     */
    fun onDestroy() {
        onEventUnBind()
        // Clearing the flag also makes a timer tick that still arrives skip process.
        mergeTimerWorking = false
        refreshDisposable?.dispose()
        mergeDisposable?.dispose()
        mergeMessageMap.clear()
    }

    /**
     * 合并消息
     * @return 是否合并成功
     * --合并进入房间的消息
     */
    fun mergeMessage(msg: ChannelMessage, type: MergeMessageType): Boolean {
        //启动维护合并消息定时器
        startMergeTimer()
        //判断消息是否允许合并
        if (!isAllowMerge(msg, type)) {
            MLog.debug(TAG, "该消息不允许合并，合并失败！！！")
            return false
        }
        //处理消息格式昵称换行符
        msg.nickname = msg.nickname.replace(System.getProperty("line.separator"), "")
        //创建混合消息
        val mergeMsg = mergeMessageMap[type] ?: createMergeChannelMessage(msg, type)
        // from is overwritten on every merge, so the merged message keeps the latest message's
        // value; a missing key becomes an empty string.
        mergeMsg.from = msg.tailMap["from"] as String? ?: ""
        //超过最大条数限制
        if (mergeMsg.mergeMsgList.size > 9) {
            // The size check runs before addMergeMessageInfo, so refusal starts only once the list
            // already holds more than 9 entries.
            MLog.debug(TAG, "超过条数限制，合并失败！！！")
            return false
        }
        //合并消息
        mergeMsg.addMergeMessageInfo(msg)
        MLog.debug(TAG, "merge success")
        return true
    }

    /**
     * 合并消息展示
     * --取出之前合并后的消息，以0.3秒的间隔逐条刷新展示
     */
    @BusEvent
    fun onMergeMessageShow(event: EnterMessageShowEvent) {
        // A new event replaces any refresh cycle still running for an earlier merged message.
        startRefresh(event.mergeChannelMessage)
    }

    /**
     * 是否已经启动进场合并计时器
     */
    private fun alreadyStart() = mergeTimerWorking

    /**
     * 第一次合并的时候调用，启动一个定时器，2.5S后解析合并的消息，并且清空合并的缓存列表
     */
    private fun startMergeTimer() {
        if (alreadyStart()) {
            MLog.debug(TAG, "merge timer already start")
        } else {
            MLog.debug(TAG, "start merge timer")
            mergeTimerWorking = true
            // The timer emits once, so a window covers every merge from its first call until 2500
            // ms later; the flag is reset only after process, so merges in between land in the
            // same map.
            mergeDisposable = Flowable.timer(SHOW_INTERVAL_MILLISECOND, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (mergeTimerWorking) {
                            process()
                            mergeTimerWorking = false
                        }
                    }, {
                        // On error the flag is reset so the next mergeMessage can start a fresh
                        // timer.
                        mergeTimerWorking = false
                    })
        }
    }

    /**
     * 将同样对象的消息以 0.3S的间隔展示出来
     * @param message 要展示的消息
     */
    private fun startRefresh(message: MergeChannelMessage) {
        // The new interval ticks first after 330 ms and then every 300 ms; with index at 0 and 4
        // entries, entries 1, 2 and 3 show at about 330, 630 and 930 ms, and the fourth tick ends
        // the cycle.
        refreshDisposable?.dispose()
        MLog.debug(TAG, "show mergeMessage and start refresh: ${message.mergeMsgList.size}")
        //启动定时器以 0.3S的间隔显示合并数据
        refreshDisposable = Flowable.interval(330L, REFRESH_INTERVAL_MILLISECOND, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showNextMessage(message)
                }, RxUtils.errorConsumer(TAG))
    }

    /**
     * 创建混合消息
     */
    private fun createMergeChannelMessage(msg: ChannelMessage, type: MergeMessageType): MergeChannelMessage {
        // Display fields come from the first message only; later merges change just the list and
        // from.
        val mergeMsg = MergeChannelMessage()
        mergeMsg.mergeType = type
        mergeMsg.nickname = msg.nickname
        mergeMsg.uid = msg.uid
        mergeMsg.nobleLevel = msg.nobleLevel
        mergeMsg.vulgarLevel = msg.vulgarLevel
        mergeMsg.tailMap = msg.tailMap
        mergeMsg.medalEntryList = msg.medalEntryList
        // Storing this object in the map makes later calls with the same type reuse it until
        // process clears the map.
        mergeMsg.sid = msg.sid

        // Starts with the first message's spannable; showNextMessage later swaps in each list
        // entry's.
        mergeMsg.spannable = msg.spannable
        //需要合并的消息加入待合并的Map中
        mergeMessageMap.put(type, mergeMsg)
        return mergeMsg
    }

    /**
     * 展示合并消息循环
     */
    private fun showNextMessage(mergeMessage: MergeChannelMessage) {
        //如果将要展示所合并的消息不符合维护条件则不展示合并消息
        if (allowShowNext(mergeMessage)) {
            //取下一条数据进行展示
            val msg = mergeMessage.mergeMsgList[mergeMessage.index + 1]
            // index advances before the redraw so the next tick's allowShowNext checks one entry
            // further.
            mergeMessage.index += 1
            mergeMessage.spannable = msg.spannable
            mergeMessage.uid = msg.uid
            //更新ChannelMessage
            updateView(mergeMessage)
        } else {
            // Ends the cycle once the list is exhausted or the shown entry belongs to the
            // logged-in user.
            refreshDisposable?.dispose()
        }
    }

    /**
     * 下一条是否应该显示
     * @return true 应该显示，false不应该显示
     */
    private fun allowShowNext(mergeMessage: MergeChannelMessage): Boolean {
        val msgList = mergeMessage.mergeMsgList
        // uid is that of the entry currently shown, so the cycle stops on the logged-in user's
        // entry even if more follow.
        if (mergeMessage.uid == LoginUtil.getUid()) {
            return false
        }
        // With index 3 and 4 entries, 4 < 4 fails and cycling ends.
        return mergeMessage.index + 1 < msgList.size
    }

    /**
     * 将需要显示的消息显示在界面上
     */
    private fun updateView(msg: MergeChannelMessage) {
        if (msg.spannableTarget == null) {
            return
        }
        // spannableTarget may yield null, and the view's tag must still equal uniqueId, so text is
        // written only to a view still bound to this message.
        val holder = msg.spannableTarget?.get() as TextView?
        val tv = holder ?: return
        val tag = tv.tag
        if (msg.uniqueId != tag) {
            return
        }

        tv.text  = msg.spannable
    }


    /**
     * 检测是否支持消息的合并
     * @return true 支持，false不支持
     */
    private fun isAllowMerge(message: ChannelMessage, type: MergeMessageType): Boolean {
        // Only ENTER merges; every other type is refused before any map entry is made, so the map
        // holds at most the ENTER entry.
        return when(type) {
            MergeMessageType.ENTER -> true
            else -> false
        }
    }


    /**
     * 将合并消息添加到缓存
     */
    private fun process() {
        if (mergeMessageMap.isEmpty()) {
            return
        }
        for (item in mergeMessageMap) {
            // A null parseManager silently drops the merged message.
            this.parseManager?.add(item.value)
            MLog.debug(TAG, ": 合并了 ${item.value.mergeMsgList.size}条消息")
        }
        // Clearing lets the next mergeMessage build a fresh merged message instead of growing one
        // already handed off.
        mergeMessageMap.clear()
    }

    private var mEventBinder: EventBinder<MergeMessageManager>? = null

    override fun onEventBind() {
        super.onEventBind()
        // Created once and reused, so repeated binds go through one binder whose own guard blocks
        // duplicate registrations.
        if (mEventBinder == null) {
            mEventBinder = `MergeMessageManager$$EventBinder`()
        }
        mEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mEventBinder?.unBindEvent()
    }

    companion object {
        private const val TAG = "MergeMessageManager"
        const val SHOW_INTERVAL_MILLISECOND = 2500L//合并消息维护间隔时间(ms)
        const val REFRESH_INTERVAL_MILLISECOND = 300L //合并消息的刷新间隔时间(ms)
    }

}
