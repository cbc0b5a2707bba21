/*
 * Handles the send action for a chat input popup, choosing between a limited shout message, a
 * danmu (bullet) send, or the base class's ordinary send. The presenter is its own CoroutineScope
 * on the main dispatcher. It is backed by a SupervisorJob that onDestroy cancels and onCreate
 * replaces, so danmu privilege queries and sends launched from it stop with the lifecycle. View
 * calls go through getView, which yields null unless the attached view is a ChatInputPopComponent,
 * making those calls no-ops otherwise. A separate event binder delivers LiteChatSendMessageEvent
 * to onLiteChatSendMessage between onEventBind and onEventUnBind.
 */
package com.yy.mobile.ui.chatemotion

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.IDanmuCore
import com.yy.mobile.livebizwrapper.chatinput.BaseChatInputPresenter
import com.yy.mobile.livebizwrapper.chatinput.ChatInputPopComponent
import com.yy.mobile.livebizwrapper.chatinput.IChatBridgeToLivePluginCore
import com.yy.mobile.livebizwrapper.events.LiteChatSendMessageEvent
import com.yy.mobile.ui.widget.labelView.Label
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.rx.YYDispatchers
import com.yymobile.core.CoreFactory
import com.yymobile.core.ent.onFailure
import com.yymobile.core.ent.onSuccess
import com.yymobile.core.sensitivewords.ISensitiveWordsCore
import com.yymobile.core.statistic.IHiidoStatisticCore

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import tv.athena.util.toast.ToastUtil

class ChatInputPresenter : BaseChatInputPresenter(), CoroutineScope {

    /**
     * Parent job of every coroutine launched here; because it is a supervisor, a failing child
     * does not cancel its siblings or this job.
     */
    private var job: Job? = SupervisorJob()
    private var internalCoroutineContext: CoroutineContext? = null

    /**
     * Relies on init or onCreate having set the context; the non-null assertion throws otherwise.
     */
    override val coroutineContext: CoroutineContext
        get() {
            val mainCoroutineContext = internalCoroutineContext!!
            MLog.debug(TAG, "GET internalCoroutineContext %s:", internalCoroutineContext)
            return mainCoroutineContext
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // After onDestroy cancels the job, a later onCreate on the same instance builds a fresh
        // job and context so launch works again; without this, new coroutines would start already
        // cancelled.
        if (job?.isCancelled == true) {
            job = SupervisorJob()
            internalCoroutineContext = job!! + YYDispatchers.main
        }
        super.onCreate(savedInstanceState)
    }

    init {
        internalCoroutineContext = job!! + YYDispatchers.main
    }

    companion object {
        const val TAG = "ChatInputPresenter"
    }

    /**
     * Creates the binder once and reuses it across bind and unbind cycles.
     */
    override fun onEventBind() {
        super.onEventBind()
        if (mEventBinder == null) {
            mEventBinder = ChatInputPresenterEventBinder()
        }
        (mEventBinder as ChatInputPresenterEventBinder).bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        if (mEventBinder != null) {
            (mEventBinder as ChatInputPresenterEventBinder).unBindEvent()
        }
    }

    private var mEventBinder: EventBinder<ChatInputPresenter>? = null

    /**
     * Priority is shout, then danmu, then the base send. Any non-empty message, whether it is sent
     * or rejected by a check, still reaches saveSp and the two statistics calls below.
     */
    override fun onSendBtnClick(msg: String) {
        if (TextUtils.isEmpty(msg)) {
            return
        }
        if (isShoutEnable()) {
            shoutMsg(msg)
        } else if (isDanmuEnable()) {
            val chatEmotionCore = CoreFactory.getCore(IChatEmotionCore::class.java)
            // A non-null error from the emotion core blocks the danmu and goes to the view instead
            // of the content check.
            val errorResult = chatEmotionCore!!.getErrorResultForInvalidChat()
            if (errorResult != null) {
                view?.onSendDanmuError(errorResult)
            } else {
                val isContentRight = view?.checkDanmuContent(msg) ?: false
                if (isContentRight) {
                    sendDanmu(msg)
                }
            }
        } else {
            super.onSendBtnClick(msg)
        }

        saveSp()
        CoreFactory.getCore(IHiidoStatisticCore::class.java)!!.sendEventStatistic("50020", "0015")
        CoreFactory.getCore(IHiddoStatisticChannelCore::class.java)!!.sendEventStatistic_Channel_5_2(LoginUtil.getUid(), "51001", "0015")
    }

    override fun onLabelClick(label: Label?, position: Int) {
        super.onLabelClick(label, position)
        saveSp()
    }

    private fun saveSp() {
        val chatBridgeToLivePluginCore = CoreFactory.getCore(IChatBridgeToLivePluginCore::class.java)
        chatBridgeToLivePluginCore?.saveSpForSendMessage()
    }

    /**
     * Toast text that shoutMsg shows when shouting is unavailable.
     */
    val timsIsZero = "喊话次数已使用完"

    private fun isShoutEnable(): Boolean {
        return view?.isShoutEnable() ?: false
    }

    private fun isDanmuEnable(): Boolean {
        return view?.isDanmuEnable() ?: false
    }

    private fun resetShoutView() {
        view?.resetShoutView()
        view?.onSendMessageFail()
    }

    private fun shoutMsg(msg: String) {
        val presenter = CoreFactory.getCore(IChatBridgeToLivePluginCore::class.java)
        if (presenter != null) {
            // Shouting needs the bridge core and a remaining count above zero; otherwise control
            // falls through to the toast and view reset at the end.
            if (CoreFactory.getCore(IChatBridgeToLivePluginCore::class.java)!!.getNobleShoutingTimes() > 0) {
                val maxChatCount = 16
                // The limit is 16 characters: a 17-character message shows a toast and returns
                // without resetting the shout view.
                if (msg.length > maxChatCount) {
                    ToastUtil.showToast("已超出规定字数")
                    return
                }

                if (CoreFactory.getCore(ISensitiveWordsCore::class.java)!!.containFinanceSensitiveWord(msg)) {
                    ToastUtil.showToast("您发言包含敏感字符")
                    return
                }
                // The noble message goes through the bridge core, and the same text is also passed
                // to sendPresenter along with the input view.
                CoreFactory.getCore(IChatBridgeToLivePluginCore::class.java)?.sendNobleMsgAndStatistic(msg)
                var presenter = sendPresenter
                presenter?.sendMessage(msg, view?.getInputEditView() as TextView?, (booleanArrayOf(true)), "0")
                // 3000 ms after sending, the view's onSendMessageFail runs unconditionally.
                handler.postDelayed(Runnable {
                    view?.onSendMessageFail()
                }, 3000)
                return
            }
        }
        ToastUtil.showToast(timsIsZero)
        resetShoutView()
    }

    //弹幕相关
    fun reqDanmuStatusInfo() {
        // A null bridge core counts as not allowed, which hides the danmu entrance without a
        // query.
        val canSend = CoreFactory.getCore(IChatBridgeToLivePluginCore::class.java)?.checkEnableStatus()
        if (canSend == true) {
            launch {
                val resp = CoreFactory.getCore(IDanmuCore::class.java)!!.queryDanmuPrivilege()
                resp.onSuccess {
                    // A zero flag means enabled. For example, flag 1 gives disable=true, which
                    // hides the entrance and skips the type list, while the web URL is still set.
                    val disable = it.flag.toInt() != 0
                    MLog.info(TAG, "can send danmu? disabled=${disable}," +
                            "list:${it.barrageInfoList}")
                    view?.switchDanmuEntranceUi(!disable)
                    if (!disable) {
                        view?.setDanmuTypeListData(it.barrageInfoList)
                    }
                    view?.setDanmuWebUrl(it.defaultUrl)
                }.onFailure {
                    MLog.error(TAG, "queryDanmuPrivilege err:", it)
                    view?.switchDanmuEntranceUi(false)
                }
            }
        } else {
            view?.switchDanmuEntranceUi(false)
        }
    }

    private fun sendDanmu(msg: String) {
        // The input is cleared before the selection check, so with no selected barrage type the
        // text is gone and nothing is sent.
        view?.clearEditText()
        val barrageInfo = view?.danmuTypeController?.selectedBarrageInfo
        if (barrageInfo != null) {
            launch {
                sendDanmuRequest(barrageInfo, msg)
            }
        }
    }

    /**
     * Narrows the base view type; any other view type yields null.
     */
    override fun getView(): ChatInputPopComponent? {
        return if (super.getView() is ChatInputPopComponent) {
            super.getView() as ChatInputPopComponent
        } else null
    }

    @BusEvent
    fun onLiteChatSendMessage(event: LiteChatSendMessageEvent) {
        // A missing core is treated as false, leaving the popup shown.
        val hideChatInputPop = CoreFactory.getCore(IChatBridgeToLivePluginCore::class.java)?.isNewUserTaskHideChatInputPop()
                ?: false
        if (hideChatInputPop) {
            view?.hidePop()
        }

    }

    /**
     * Cancels every coroutine launched by this presenter, including pending danmu requests;
     * onCreate can replace the job later.
     */
    override fun onDestroy() {
        if (job != null) {
            job!!.cancel()
        }
        super.onDestroy()
    }


}
