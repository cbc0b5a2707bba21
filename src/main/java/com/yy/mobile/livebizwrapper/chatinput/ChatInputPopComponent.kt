/*
 * Adds noble shouting and danmu, which exclude each other, to the base chat input dialog.
 * onViewCreated wires both check boxes: checking one unchecks the other, and each change refreshes
 * the shout-count hint or the danmu type label and input hint. Shout counts arrive as a bus event
 * after postNobleEvent, once onEventBind has bound the binder. Danmu visibility and its type list
 * come in through switchDanmuEntranceUi and setDanmuTypeListData. A sender can then use
 * isShoutEnable, isDanmuEnable and checkDanmuContent to pick and check the mode.
 */
package com.yy.mobile.livebizwrapper.chatinput

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.BarrageInfo
import com.yy.mobile.livebizwrapper.chatinput.event.INNobleClient_onNobleShoutingTimesChange_EventArgs
import com.yy.mobile.ui.chatemotion.ChatInputPresenter
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreFactory

/**
 * 娱乐和派对模板的公屏输入弹框（含营收功能的输入弹框）：在基础输入框上加贵族喊话和弹幕。
 * 喊话和弹幕互斥，勾上一个会取消另一个；都不勾时按普通公屏发言发送。
 */
@DelegateBind(presenter = ChatInputPresenter::class)
open class ChatInputPopComponent : BaseChatInputPopComponent() {

    /** 弹幕开关，有发弹幕权限时才显示 */
    var danmuBtn: CheckBox? = null

    /** 当前选中的弹幕类型，点击展开或收起类型列表 */
    var danmuTypeView: TextView? = null

    /** 弹幕类型列表 */
    var danmuTypeController: DanmuTypeController? = null

    /** 弹幕特权说明页的地址 */
    var danmuWebUrl: String = ""
        private set

    /** 剩余喊话次数 */
    private var shoutTimes = 0

    companion object {
        const val TAG = "ChatInputPopComponent"

        /** 每次新建一个弹框并以 TAG 显示 */
        fun show(fragmentManager: FragmentManager, defaultContent: String = "",
                 isHideWhenSuccess: Boolean): ChatInputPopComponent {
            // Each call builds a new dialog instance. The hide flag and default content are set on
            // it before show adds it to the fragment manager under TAG.
            return ChatInputPopComponent().apply {
                setHideFlag(isHideWhenSuccess)
                setDefaultContent(defaultContent)
                show(fragmentManager, TAG)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shout setup runs before danmu setup. The danmu status request goes out last, once
        // danmuBtn and danmuTypeController exist for the danmu methods to act on.
        initShoutView()
        initDanmuView(view)
        // 问服务端能否发弹幕，回来后显示或隐藏弹幕开关
        (presenter as? ChatInputPresenter)?.reqDanmuStatusInfo()
    }

    private fun initShoutView() {
        val bridge = CoreFactory.getCore(IChatBridgeToLivePluginCore::class.java)
        // A null core counts as not allowed, so the shout box stays hidden.
        shoutBtn?.visibility = if (bridge?.isAllowShout() == true) View.VISIBLE else View.GONE
        shoutBtn?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // If danmu was checked, unchecking it fires the danmu listener, which resets the
                // type label and input hint.
                danmuBtn?.isChecked = false
                // 插件随后发出剩余喊话次数
                CoreFactory.getCore(IChatBridgeToLivePluginCore::class.java)?.postNobleEvent()
            }
            updateShoutHint()
        }
        // Applies the current check state once, since the listener only reacts to later changes.
        updateShoutHint()
    }

    private fun updateShoutHint() {
        if (isShoutEnable()) {
            shoutHint?.visibility = View.VISIBLE
            shoutHint?.text = getString(R.string.chat_input_shout_times, shoutTimes)
        } else {
            shoutHint?.visibility = View.GONE
        }
    }

    @BusEvent
    fun onNobleShoutingTimesChange(busEventArgs: INNobleClient_onNobleShoutingTimesChange_EventArgs) {
        MLog.info(TAG, "onNobleShoutingTimesChange times: ${busEventArgs.mTimes}, result: ${busEventArgs.mResult}")
        // A toast needs both a non-zero result and a non-empty tip.
        if (busEventArgs.mResult != 0 && !TextUtils.isEmpty(busEventArgs.mErrorTip)) {
            SingleToastUtil.showToast(busEventArgs.mErrorTip)
        }
        // The count is stored even when the event reports an error, and before the first event it
        // is 0.
        shoutTimes = busEventArgs.mTimes
        updateShoutHint()
    }

    fun isShoutEnable(): Boolean {
        // A box hidden by the shout permission counts as off even if it is still checked.
        return shoutBtn?.visibility == View.VISIBLE && shoutBtn?.isChecked == true
    }

    fun resetShoutView() {
        shoutBtn?.isChecked = false
    }

    private fun initDanmuView(root: View) {
        danmuBtn = root.findViewById(R.id.btn_danmu)
        danmuTypeView = root.findViewById(R.id.danmu_type)
        // The callback reads danmuTypeController at click time, after the assignment has run. It
        // closes the list and refreshes the label and hint with the new type.
        danmuTypeController = DanmuTypeController(requireContext()) {
            danmuTypeController?.dismissDanmuTypeListView()
            updateDanmuUi(isDanmuEnable())
        }.apply {
            danmuTypeContainer = root.findViewById(R.id.danmu_type_container)
        }
        danmuBtn?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                shoutBtn?.isChecked = false
            }
            // Runs for both states, so unchecking, including when shout gets checked, hides the
            // type label and restores the normal hint.
            updateDanmuUi(isChecked)
        }
        danmuTypeView?.setOnClickListener { danmuTypeController?.switch() }
    }

    fun isDanmuEnable(): Boolean {
        return danmuBtn?.visibility == View.VISIBLE && danmuBtn?.isChecked == true
    }

    /** 显示或隐藏弹幕入口；隐藏时关掉弹幕 */
    fun switchDanmuEntranceUi(show: Boolean) {
        danmuBtn?.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) {
            // setChecked(false) on a box that is already unchecked fires no listener, so
            // updateDanmuUi(false) is called directly to reset the label and hint in every case.
            danmuBtn?.isChecked = false
            updateDanmuUi(false)
        }
    }

    fun setDanmuTypeListData(list: List<BarrageInfo>) {
        danmuTypeController?.setData(list)
        updateDanmuUi(isDanmuEnable())
    }

    fun setDanmuWebUrl(url: String) {
        danmuWebUrl = url
    }

    /** 弹幕打开时显示选中的类型，输入框提示该类型的字数上限；关闭时恢复普通输入 */
    fun updateDanmuUi(isOpen: Boolean) {
        val info = danmuTypeController?.selectedBarrageInfo
        if (isOpen && info != null) {
            danmuTypeView?.visibility = View.VISIBLE
            danmuTypeView?.text = info.name
            // For example, a type with wordLimit 20 puts 20 into chat_input_danmu_hint.
            editText?.hint = getString(R.string.chat_input_danmu_hint, info.wordLimit)
        } else {
            danmuTypeView?.visibility = View.GONE
            danmuTypeController?.dismissDanmuTypeListView()
            editText?.setHint(R.string.chat_input_hint)
        }
    }

    /** 发弹幕前检查：要选了弹幕类型，字数不超过该类型的上限 */
    fun checkDanmuContent(msg: String): Boolean {
        val info = danmuTypeController?.selectedBarrageInfo
        if (info == null) {
            SingleToastUtil.showToast(R.string.chat_input_danmu_no_type)
            return false
        }
        // A wordLimit of 0 or less skips the length check. Length counts UTF-16 chars, so with
        // limit 10 an 11-char message is refused.
        if (info.wordLimit > 0 && msg.length > info.wordLimit) {
            SingleToastUtil.showToast(getString(R.string.chat_input_danmu_too_long, info.wordLimit))
            return false
        }
        return true
    }

    fun onSendDanmuError(msg: String) {
        MLog.info(TAG, "onSendDanmuError: $msg")
        SingleToastUtil.showToast(msg)
    }

    fun clearEditText() {
        editText?.text?.clear()
    }

    private var mEventBinder: EventBinder<ChatInputPopComponent>? = null

    /**
     * The binder is created once and reused, and its bindEvent does nothing while already bound.
     * super binds the base class's events, and this binder adds only the shout-times event.
     */
    override fun onEventBind() {
        super.onEventBind()
        if (mEventBinder == null) {
            mEventBinder = `ChatInputPopComponent$$EventBinder`()
        }
        mEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mEventBinder?.unBindEvent()
    }
}
