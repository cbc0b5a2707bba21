/*
 * Base presenter of the chat input pop-up. onCreate builds a SendChatPresenter from the view's
 * host activity and then binds events, so sending only works once onCreate has run; before that
 * the safe calls do nothing. The send button and a hot-word click both go through
 * onPreSendMessage, and both then post a LiteChatSendMessageEvent with their own type. Hot words
 * come from IChatEmotionCore. The tab helpers build the free and noble emotion tabs from TabConfig
 * keys and drawables. Subclasses may override both send paths.
 */
package com.yy.mobile.livebizwrapper.chatinput

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore
import com.yy.mobile.RxBus
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.livebizwrapper.chatinput.helper.TabConfig
import com.yy.mobile.livebizwrapper.chatinput.view.IPublicScreenInputView
import com.yy.mobile.livebizwrapper.events.LiteChatSendMessageEvent
import com.yy.mobile.mvplifecycle2.RxMvpPresenter
import com.yy.mobile.ui.widget.labelView.Label
import com.yymobile.core.CoreFactory

/**
 * 公屏输入弹框的 presenter：提供高频词和表情页签，发送输入框或高频词的内容。
 */
open class BaseChatInputPresenter : RxMvpPresenter<IPublicScreenInputView>() {

    protected var sendPresenter: SendChatPresenter? = null

    /** 主线程 handler，presenter 销毁时清掉未执行的任务 */
    protected val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendPresenter = SendChatPresenter(view?.getHostActivity())
        onEventBind()
    }

    override fun onDestroy() {
        // Clearing queued tasks before super.onDestroy keeps them from running against a destroyed
        // view.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** 发送按钮：发送输入框中的文字，再告知用户发了言（行为关注引导等据此弹出） */
    open fun onSendBtnClick(msg: String) {
        // The input box's text is sent together with its edit view, a true flag and "0". A hot
        // word is sent with no edit view, a false flag and "1".
        sendPresenter?.onPreSendMessage(msg, view?.getInputEditView(), booleanArrayOf(true), "0")
        RxBus.getDefault().post(LiteChatSendMessageEvent(LiteChatSendMessageEvent.SEND_MESSAGE))
    }

    /** 点击高频词：直接发送该词，同样告知用户发了言 */
    open fun onLabelClick(label: Label?, position: Int) {
        val text = label?.text
        // A null or empty label sends nothing and posts no event.
        if (!text.isNullOrEmpty()) {
            sendPresenter?.onPreSendMessage(text, null, booleanArrayOf(false), "1")
            RxBus.getDefault().post(LiteChatSendMessageEvent(LiteChatSendMessageEvent.HOT_WORD))
        }
    }

    /** 高频词，没有时为空列表 */
    fun fetchHotWordData(): List<Label> {
        // A missing core or a null result both yield an empty list.
        return CoreFactory.getCore(IChatEmotionCore::class.java)?.fetchHotWord() ?: emptyList()
    }

    fun createFreeEmotionTab(): EmotionPagerAdapter.EmotionTab {
        return EmotionPagerAdapter.EmotionTab().apply {
            uri = TabConfig.FREE_EMOTION
            selectedIconRes = R.drawable.emotion_tab_free_selected
            unselectedIconRes = R.drawable.emotion_tab_free
        }
    }

    fun createNobleEmotionTab(): EmotionPagerAdapter.EmotionTab {
        return EmotionPagerAdapter.EmotionTab().apply {
            uri = TabConfig.NOBLE_EMOTION
            selectedIconRes = R.drawable.emotion_tab_noble_selected
            unselectedIconRes = R.drawable.emotion_tab_noble
        }
    }
}
