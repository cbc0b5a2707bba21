/*
 * Runs a bottom-anchored chat input dialog where the user types a public-screen message with text,
 * emotions and hot-word labels. onCreateDialog sets up the window, onCreateView inflates the
 * layout, builds the hot-word, input and emotion panels and registers a keyboard listener, and
 * onViewCreated seeds the text and announces that input is open. updateViewToShow switches between
 * keyboard, emotion panel and hot-word panel, changing the soft input mode and posting
 * ChatInputPopStatusChangeEvent with the height now covered. The shared flag dismissWhenHideIme
 * decides whether a keyboard close dismisses the dialog: panel switches clear it so hiding the
 * keyboard for a panel keeps the dialog open. Bus events append, set or delete text, and onDismiss
 * posts the closed state.
 */
package com.yy.mobile.livebizwrapper.chatinput

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.IntDef
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.duowan.mobile.basemedia.api.statistic.audiencevideo.IUnionReportCore
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onAppendTextToInput_EventArgs
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onChatInputSwitch_EventArgs
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onChatPluginSwitch_EventArgs
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onDeleteInputMsg_EventArgs
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onSetTextToInput_EventArgs
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore
import com.jakewharton.rxbinding2.view.RxView
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.livebizwrapper.chatinput.event.IChatEmotionClient_onGetSpeechList_EventArgs
import com.yy.mobile.livebizwrapper.chatinput.view.EmotionChatEditText
import com.yy.mobile.livebizwrapper.chatinput.view.EventDetectorRelativeLayout
import com.yy.mobile.livebizwrapper.chatinput.view.IPublicScreenInputView
import com.yy.mobile.livebizwrapper.chatinput.view.MoreHotWordView
import com.yy.mobile.livebizwrapper.events.ChatInputPopStatusChangeEvent
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.chatemotion.input.LabelViewCompatMore
import com.yy.mobile.ui.widget.PagerSlidingTabStrip
import com.yy.mobile.ui.widget.labelView.Label
import com.yy.mobile.util.ImeUtil
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.statistic.IHiidoStatisticCore

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

/**
 * @Dec: 公屏输入组件
 */
@DelegateBind(presenter = BaseChatInputPresenter::class)
open class BaseChatInputPopComponent : BasePopupComponent<BaseChatInputPresenter>(), IPublicScreenInputView, EventCompat {

    /** 输入框 root view */
    var rootView: EventDetectorRelativeLayout? = null
    /** 输入框，可输入文字和表情 */
    open var editText: EmotionChatEditText? = null
    /** 可切换的表情子面板 **/
    var emotionContainer: ViewGroup? = null
    /** 高频词**/
    var hotWordContainer: MoreHotWordView? = null

    /**
     * Strip of hot-word labels above the input row; initHotWordView assigns it and fills it, and
     * setHotWordLabelEnable only toggles its visibility.
     */
    open var hotWordLabel: LabelViewCompatMore? = null

    /** 切换表情或者输入法的 btn */
    var emotionBtn: CheckBox? = null

   /** "发送"按钮 */
   var sendBtn: Button? = null

    /**
     * 贵族喊话按钮
     */
    open var shoutBtn: CheckBox? = null

    /**
     * 贵族可喊话或价格 文字
     */
    open var shoutHint: TextView? = null

    /** 在 IME 隐藏的时候是否需要 dismiss 弹框 **/
    var dismissWhenHideIme = false

    /** 弹框打开时输入框的默认内容 **/
    private var defaultContent: String? = ""
    /**
     * Returns this for chaining; the value is read only in onViewCreated, so it must be set before
     * the view is created to become the initial text.
     */
    fun setDefaultContent(defaultContent: String?): BaseChatInputPopComponent {
        this.defaultContent = defaultContent
        return this
    }
    fun getDefaultContent() = defaultContent

    /** 发言成功后是否隐藏组件 **/
    var isHideWhenSuccess = false
    /**
     * Returns this for chaining; onSendMessageSuccess reads the flag, and in landscape the dialog
     * is dismissed after a send even when it is false.
     */
    fun setHideFlag(hide: Boolean): BaseChatInputPopComponent {
        isHideWhenSuccess = hide
        return this
    }

    /**
     * Limits updateViewToShow to IME, EMOTION or HOT_WORD at source level only; with SOURCE
     * retention nothing checks other ints at runtime, and those fall through the when untouched.
     */
    @IntDef(value = [IME, EMOTION, HOT_WORD])
    @Retention(AnnotationRetention.SOURCE)
    annotation class Target

    companion object {
        const val TAG = "BaseChatInputPopComponent"
        /** 仅显示输入法 */
        const val IME = 0
        /** 显示表情container */
        const val EMOTION = 1
        /** 显示高频词container */
        const val HOT_WORD = 2
        /**
         * handleLogin appends the type to this prefix, so type 3 gives the request code
         * "login_request_code_chat_btn_3".
         */
        const val REQUEST_CODE: String = "login_request_code_chat_btn_"

        /**
         * Computed once when the companion loads; BOTTOM is the height reported for an open
         * emotion or hot-word panel, and a quarter of TOP is subtracted from keyboard heights
         * before reporting.
         */
        private val BOTTOM_CONTAINER_HEIGHT = ScreenUtil.getInstance().dip2px(230)
        private val TOP_CONTAINER_HEIGHT = ScreenUtil.getInstance().dip2px(45)

        /**
         * Creates a new instance each call and shows it with TAG; callers keep the returned
         * instance to run the send deferred behind the login prompt (triggerSendMsg).
         */
        fun show(fragmentManager: FragmentManager, defaultContent: String = "",
                 isHideWhenSuccess: Boolean): BaseChatInputPopComponent {
            // Flags are applied before show, so onViewCreated already sees the default content and
            // onSendMessageSuccess the hide flag.
            return BaseChatInputPopComponent().setHideFlag(isHideWhenSuccess).setDefaultContent(defaultContent).apply {
                show(fragmentManager, TAG)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested here, before the fragment sets the dialog's content view, as Android requires
        // for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 进出场动画
        dialog.window?.setWindowAnimations(R.style.slide_dialog_animation)
        // Transparent window background, so only the inflated layout's own backgrounds are
        // visible.
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)

        // 宿主 activity 全屏时，弹框也设为全屏
        if (isHostActivityFullScreen()) {
            // Copies the host's fullscreen flag, so opening the dialog does not bring back the
            // status bar over a fullscreen host.
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        // The host window stops resizing for the keyboard; only this dialog's window reacts,
        // through ADJUST_RESIZE below.
        hostActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        dialog.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setGravity(Gravity.BOTTOM)
            // STATE_VISIBLE asks for the keyboard when the window gains focus; ADJUST_RESIZE
            // shrinks the full-screen window so the input row sits just above the keyboard.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // Match-parent in both directions, so rootView covers the whole screen and dimming is
            // cleared above so the host stays visible.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because it must precede onCreateDialog; the second argument is passed
        // to setStyle as a theme resource id.
        setStyle(DialogFragment.STYLE_NO_TITLE, 16973837)
        MLog.info(TAG, "onCreate: ${javaClass.simpleName}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A throwaway FrameLayout supplies layout params without attaching; the layout's root must
        // be an EventDetectorRelativeLayout or the cast throws.
        rootView =
            inflater.inflate(R.layout.public_chat_input_popup_component, FrameLayout(context), false) as EventDetectorRelativeLayout
        rootView?.apply {
            // Hands this component to the root view through the IPublicScreenInputView interface.
            setInputView(this@BaseChatInputPopComponent)
        }
        rootView?.let { root ->
            initView(root)
        }
        // Runs after initView so the keyboard helper receives a non-null rootView.
        registerKeyboardHideListener()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //可能需要编辑原有的内容
        editText?.run {
            // Clears and then appends, so the text always starts from defaultContent; a null
            // default gives an empty box.
            editableText.clear()
            editableText.append(defaultContent ?: "")
        }

        // Paired with notifyInputComponentStatus(false) in onDismiss.
        notifyInputComponentStatus(true)
    }

    override fun onResume() {
        super.onResume()

        // On matching models, a click is posted 50 ms after resume; the click listener runs
        // updateViewToShow(IME), which shows the keyboard.
        if (isSpecialDevice()) {
            // vivo 部分机型需延迟主动点击一次输入框
            handler.postDelayed({
                editText?.performClick()
            }, 50)
        }
    }

    override fun onPause() {
        super.onPause()

        // Drops every pending callback on the handler, including the delayed click if the fragment
        // pauses within 50 ms.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Lowercases and trims Build.MODEL and is true only when it holds the brand substring and one
     * of the two model substrings.
     */
    fun isSpecialDevice(): Boolean {
        val model = Build.MODEL.toLowerCase().trim()
        return model.contains("vivo") && (model.contains("x5pro") || model.contains("x6d"))
    }

    /**
     * Builds the three panels from the freshly inflated root.
     */
    private fun initView(root: View) {
        initHotWordView(root)
        initInputView(root)
        initEmotionView(root)
    }

    /**
     * 监听软键盘隐藏，执行 dismiss
     */
    fun registerKeyboardHideListener() {
        // Initialises ScreenUtil with the current activity before the helper measures keyboard
        // state.
        ScreenUtil.getInstance().init(activity)

        // A new helper is created on each call, watching rootView against the host activity.
        val helper = SoftKeyboardStateChangeHelper(rootView, hostActivity)
        helper.addSoftKeyboardStateListener(object :
                SoftKeyboardStateChangeHelper.SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                // 键盘弹起后，键盘再隐藏时需要关闭弹框
                dismissWhenHideIme = true

                // Reported height is keyboard height minus a quarter of the top bar plus the
                // hot-word bar; with an 800 px keyboard, a 135 px top bar (135/4 = 33 by integer
                // division) and a 120 px bar, 800 - 33 + 120 = 887.
                RxBus.getDefault().post(ChatInputPopStatusChangeEvent(true, getInputPopHeight(keyboardHeightInPx - TOP_CONTAINER_HEIGHT / 4)))
                MLog.info(TAG, "onSoftKeyboardOpened height: $keyboardHeightInPx")
            }

            // Panel switches set the flag to false just before hiding the keyboard, so this close
            // does not dismiss the dialog.
            override fun onSoftKeyboardClosed() {
                MLog.info(TAG, "onSoftKeyboardClosed dismiss: $dismissWhenHideIme")
                // 在关闭键盘时，隐藏窗口
                if (dismissWhenHideIme) {
                    dismiss()
                }

                // Resets to true after every close, so a cleared flag suppresses only one close,
                // and a later close dismisses the dialog.
                dismissWhenHideIme = true
            }

            // Same height formula as onSoftKeyboardOpened, but leaves dismissWhenHideIme
            // unchanged.
            override fun onSoftKeyboardHeightChange(heightInPx: Int) {
                RxBus.getDefault().post(ChatInputPopStatusChangeEvent(true, getInputPopHeight(heightInPx - TOP_CONTAINER_HEIGHT / 4)))

                MLog.info(TAG, "onSoftKeyboardHeightChange: $heightInPx")
            }
        })
    }

    @Suppress("unused_paramater")
    @BusEvent
    fun onGetSpeechList(busEventArgs: IChatEmotionClient_onGetSpeechList_EventArgs) {
        // Rebuilds the hot-word views and reloads data from the presenter whenever the speech list
        // arrives.
        initHotWordView(rootView)
    }

    override fun triggerSendMsg() {
        // Runs the deferred send if one was stored; nothing happens while sendDelegate is null.
        sendDelegate?.invoke(Unit)
    }

    /**
     * Both hot-word views are hidden first, so a subclass that returns false from
     * isNeedShowHotWord, or empty data, leaves them hidden.
     */
    fun initHotWordView(root: View?) {
        hotWordContainer = root?.findViewById<View>(R.id.more_hotWord_view) as MoreHotWordView?
        hotWordContainer?.visibility = View.GONE

        val label =
                root?.findViewById<View>(R.id.hot_words) as LabelViewCompatMore?
        label?.visibility = View.GONE
        hotWordLabel = label

        if (!isNeedShowHotWord()) {
            return
        }
        // Entertainment and party scenes pass limit 1 in landscape or 2 in portrait with the extra
        // argument; other scenes pass 1 and wire the more item to onMoreLabelClick.
        val currentScene = ViewingRoomApi.Factory.get().currentScene
        if (currentScene == BaseViewScene.ENTERTAINMENT || currentScene == BaseViewScene.PARTY) {
            if (isLandScape()) {
                label?.setLimit(1, true)
            } else {
                label?.setLimit(2, true)
            }
        } else {
            label?.setLimit(1)
            label?.setMoreItemClickListener { onMoreLabelClick() }
        }

        label?.setOnLabelClickListener(HotWordLabelClickListener(this))
        // The label becomes visible only with data, but the more panel is always updated, even
        // with an empty list.
        val data = getPresenter().fetchHotWordData()
        if (data.isNotEmpty()) {
            label?.visibility = View.VISIBLE
            label?.addAll(data)
        }
        hotWordContainer?.setHotWordClickListener(MoreHotWordClickListener(this))
        hotWordContainer?.updateHotWord(data)
    }

    /**
     * Enabling shows the label only when hot words are allowed and the presenter has data;
     * disabling hides it regardless; the label's items are not reloaded.
     */
    open fun setHotWordLabelEnable(enable: Boolean) {
        if (enable) {
            if (isNeedShowHotWord()) {
                val data = getPresenter().fetchHotWordData()
                if (data.isNotEmpty()) {
                    hotWordLabel?.visibility = View.VISIBLE
                }
            }
        } else {
            hotWordLabel?.visibility = View.GONE
        }
    }

    /**
     * Returns true only when the network is up and the user is logged out, after dismissing and
     * opening the login dialog route; callers go ahead with their action on false.
     */
    open fun handleLogin(type: Int, label: Label? = null): Boolean {
        if (NetworkUtils.isNetworkAvailable(requireContext()) && !LoginUtil.isLogined()) {
            dismiss()
            ARouter.getInstance().build("/Login/dialog")
                .withString("key_of_login_request_code", "$REQUEST_CODE$type")
                .navigation(context)
            return true
        }
        return false
    }

    /**
     * The presenter handles the click first; then a statistic is sent carrying the top channel id
     * as key1 and the top mic id as key3.
     */
    fun dealLabelClick(label: Label?, position: Int) {
        getPresenter().onLabelClick(label, position)

        val hiidoStatisticBean = Property()
        hiidoStatisticBean.putString("key1", ChannelApi.Factory.get().currentChannelInfo.topSid.toString())
        hiidoStatisticBean.putString("key3", ChannelApi.Factory.get().currentTopMicId.toString())
        (CoreFactory.getCore(IHiidoStatisticCore::class.java) as IHiidoStatisticCore).sendEventStatistic(
                LoginUtil.getUid(), "51012",
                "0002", hiidoStatisticBean)
    }

    /**
     * Subclass hook; the base shows hot words.
     */
    open fun isNeedShowHotWord(): Boolean {
        return true
    }

    /**
     * Subclass hook; the base omits the noble emotion tab.
     */
    open fun isNeedShowNobleEmotion(): Boolean {
        return false
    }

    fun initInputView(root: View) {
        shoutHint = root.findViewById(R.id.noble_shouting_cal)
        shoutBtn = root.findViewById(R.id.btn_shout)
        editText = root.findViewById(R.id.input_box)
        // Focus goes to the input so the keyboard requested by STATE_VISIBLE types into it.
        editText?.requestFocus()
        emotionBtn = root.findViewById(R.id.btn_emotion_keyboard_switch)
        sendBtn = root.findViewById(R.id.btn_send)

        // Forwards the edit text's enable changes to onSendBtnEnable.
        editText?.setOnSendEnableListener(object :
                EmotionChatEditText.OnSendEnableListener {
            override fun onSendEnable(isEnable: Boolean) {
                onSendBtnEnable(isEnable)
            }
        })
        // Shows the keyboard, then unchecks emotionBtn; if it was checked, its change listener
        // calls onImeBtnClick and runs IME mode a second time.
        editText?.setOnClickListener {
            updateViewToShow(IME)
            emotionBtn?.isChecked = false
        }

        sendBtn?.let {
            // throttleFirst passes the first click and drops any others within the next 500 ms;
            // errors are logged by the second consumer.
            RxView.clicks(it)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(SendClickConsumer<Any>(this),
                            Consumer<Throwable> { error -> MLog.info(TAG, "send btn click error: $error") })
        }
        // The checkbox state selects the mode: checked opens the emotion panel, unchecked the
        // keyboard.
        emotionBtn?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // 打开表情部分
                onEmotionBtnClick()
            } else {
                // 打开输入法
                onImeBtnClick()
            }
        }
    }

    /**
     * Returns early while mContext is null; enabled uses main_text_color, disabled white, and
     * isEnabled and isActivated are always set together.
     */
    open fun onSendBtnEnable(enable: Boolean) {
        if (mContext == null) return
        val colorId = if (enable) context?.resources?.getColor(R.color.main_text_color) else Color.parseColor("#FFFFFF")
        sendBtn?.isEnabled = enable
        sendBtn?.isActivated = enable
        colorId?.let {sendBtn?.setTextColor(it)}

    }

    /**
     * Tabs come from fetchEmotionTab; the adapter uses childFragmentManager, so its pages belong
     * to this dialog fragment.
     */
    fun initEmotionView(root: View) {
        emotionContainer = root.findViewById<View>(R.id.emotion_layout) as ViewGroup?
        val emotionTabList: List<EmotionPagerAdapter.EmotionTab> = fetchEmotionTab()

        val tabStrip =
                root.findViewById<PagerSlidingTabStrip>(R.id.emotion_tab)

        val mEmotionPagerAdapter = EmotionPagerAdapter(context, childFragmentManager, tabStrip, this)
        mEmotionPagerAdapter.updateData(emotionTabList)

        val vp = root.findViewById<ViewPager>(R.id.view_pager)
        vp.adapter = mEmotionPagerAdapter
        // Keeps up to two pages on each side of the current one alive.
        vp.offscreenPageLimit = 2
        tabStrip.setViewPager(vp)
    }

    /**
     * The free tab is always first; the noble tab is added only when a subclass opts in, so the
     * list has one or two tabs.
     */
    fun fetchEmotionTab(): List<EmotionPagerAdapter.EmotionTab> {
        return mutableListOf<EmotionPagerAdapter.EmotionTab>().apply {
            add(getPresenter().createFreeEmotionTab())
            if (isNeedShowNobleEmotion()) {
                add(getPresenter().createNobleEmotionTab())
            }
        }
    }

    /**
     * dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws when called
     * from keyboard or bus callbacks after state is saved.
     */
    override fun dismiss() {
        super.dismissAllowingStateLoss()
    }

    /**
     * Clears the flag, reports the closed state with height 0, resets soft input mode and posts
     * the input-off events.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        MLog.debug(TAG, "chat input dismiss")
        dismissWhenHideIme = false

        RxBus.getDefault().post(ChatInputPopStatusChangeEvent(false, 0))
        this.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        notifyInputComponentStatus(false)
    }

    /**
     * Sends statistic "0001", then toggles: an open hot-word panel returns to keyboard or emotions
     * according to emotionBtn; otherwise the flag is cleared before the panel hides the keyboard.
     */
    fun onMoreLabelClick() {
        val hiidoStatisticBean = Property()
        hiidoStatisticBean.putString("key1", ChannelApi.Factory.get().currentChannelInfo.topSid.toString())
        hiidoStatisticBean.putString("key3", ChannelApi.Factory.get().currentTopMicId.toString())
        (CoreFactory.getCore(IHiidoStatisticCore::class.java) as IHiidoStatisticCore).sendEventStatistic(
                LoginUtil.getUid(), "51012",
                "0001", hiidoStatisticBean)
        if (moreHotWordShowing()) {
            showImeOrEmotion()
        } else {
            dismissWhenHideIme = false
            updateViewToShow(HOT_WORD)
        }
    }

    fun onEmotionBtnClick() {
        // Cleared before updateViewToShow hides the keyboard, so that keyboard close leaves the
        // dialog open.
        dismissWhenHideIme = false
        updateViewToShow(EMOTION)
    }

    fun onImeBtnClick() {
        updateViewToShow(IME)
    }

    /**
     * The fragment's activity; null while the fragment is detached.
     */
    override fun getHostActivity(): FragmentActivity? {
        return activity
    }

    /**
     * Valid only after initInputView has set editText; before that it throws a
     * NullPointerException.
     */
    override fun getInputEditView(): EditText {
        return editText!!
    }

    /**
     * Casts the base presenter to the type bound by DelegateBind.
     */
    override fun getPresenter(): BaseChatInputPresenter {
        return super.getPresenter() as BaseChatInputPresenter
    }

    /**
     * Like the three setters below, it looks the view up on each call and does nothing before
     * onCreateView has set rootView.
     */
    fun setInputLayoutBg(resId: Int) {
        val relativeLayout = rootView?.findViewById<View>(R.id.input_layout_container)
        relativeLayout?.let { it.setBackgroundResource(resId) }
    }

    fun setEmotionImeSwitcherIcon(resId: Int) {
        val checkbox =
            rootView?.findViewById<View>(R.id.btn_emotion_keyboard_switch)
        checkbox?.let { it.setBackgroundResource(resId) }
    }

    fun setSendBtnIcon(resId: Int) {
        val button = rootView?.findViewById<View>(R.id.btn_send)
        button?.let { it.setBackgroundResource(resId) }
    }

    fun setEditViewBg(resId: Int) {
        val editText = rootView?.findViewById<View>(R.id.input_box)
        editText?.let { it.setBackgroundResource(resId) }
    }

    fun setEmotionLayout(resId: Int) {}

    /**
     * Clears the text and reports the send to IUnionReportCore when present; then hides the
     * keyboard before dismissing when the hide flag is set or in landscape.
     */
    override fun onSendMessageSuccess() {
        editText?.text?.clear()
        var unionReportCore: IUnionReportCore? = null
        unionReportCore = ICoreManagerBase.getCore(IUnionReportCore::class.java) as IUnionReportCore?
        unionReportCore?.sendMsg()

        MLog.debug(TAG, "send message to public Screen success")
        if (isHideWhenSuccess || isLandScape()) {// 发送成功后隐藏软键盘和自己
            ImeUtil.hideIME(getHostActivity(), editText)
            dismiss()
        }
    }

    /**
     * A failed send also clears the typed text.
     */
    override fun onSendMessageFail() {
        MLog.debug(TAG, "send message to public Screen fail")
        editText?.text?.clear()
    }

    /**
     * The hot-word panel's visibility is the only state onMoreLabelClick uses to toggle it.
     */
    fun moreHotWordShowing(): Boolean {
        return hotWordContainer?.visibility == View.VISIBLE
    }

    /**
     * emotionBtn's checked state records whether emotions or the keyboard were showing before the
     * hot-word panel opened.
     */
    fun showImeOrEmotion() {
        if (emotionBtn?.isChecked == true) {
            updateViewToShow(EMOTION)
        } else {
            updateViewToShow(IME)
        }
    }

    fun isLandScape(): Boolean {
        // checkActivityValid is tested first because Fragment.getResources throws when the
        // fragment has no context.
        return checkActivityValid() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Adds the hot-word bar to any height reported to listeners.
     */
    fun getInputPopHeight(height: Int): Int {
        return height + getHotWordBarHeight()
    }

    /**
     * Gives 0 when the label view is missing or empty, otherwise its measuredHeight, which is
     * itself 0 until the view has been measured.
     */
    fun getHotWordBarHeight(): Int {
        val labelView = rootView?.findViewById<LabelViewCompatMore>(R.id.hot_words)
        labelView?.let {
            return if (it.isEmpty()) 0
            else it.measuredHeight
        }
        return 0
    }

    /**
     * Tests the FULLSCREEN bit of the host window flags; false with no activity or window.
     */
    private fun isHostActivityFullScreen(): Boolean {
        val flag = getHostActivity()?.window?.attributes?.flags
        flag?.let {
            return (it and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
        }
        return false
    }

    /**
     * IME shows the keyboard and hides both panels, leaving the height report to the keyboard
     * listener; each panel mode switches to ADJUST_NOTHING so the window keeps its size while the
     * keyboard leaves, clears the flag and reports BOTTOM_CONTAINER_HEIGHT plus the hot-word bar,
     * for example 690 + 120 = 810 px.
     */
    open fun updateViewToShow(@Target target: Int) {
        when (target) {
            IME -> {
                MLog.debug(TAG, "show IME")
                ImeUtil.showIME(getHostActivity(), editText)
                dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

                hotWordContainer?.visibility = View.GONE
                emotionContainer?.visibility = View.GONE
            }

            EMOTION -> {
                MLog.debug(TAG, "show EMOTION")
                dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                ImeUtil.hideIME(getHostActivity(), editText)

                hotWordContainer?.visibility = View.GONE
                emotionContainer?.visibility = View.VISIBLE

                dismissWhenHideIme = false

                RxBus.getDefault().post(ChatInputPopStatusChangeEvent(true, getInputPopHeight(BOTTOM_CONTAINER_HEIGHT)).also {
                    it.showType = EMOTION
                })
            }

            HOT_WORD -> {
                MLog.debug(TAG, "show HOT_WORD")
                dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                ImeUtil.hideIME(getHostActivity(), editText)

                emotionContainer?.visibility = View.GONE
                hotWordContainer?.visibility = View.VISIBLE

                dismissWhenHideIme = false

                RxBus.getDefault().post(ChatInputPopStatusChangeEvent(true, getInputPopHeight(BOTTOM_CONTAINER_HEIGHT)).also {
                    it.showType = EMOTION
                })
            }
        }
    }

    @Suppress("unused_paramater")
    @BusEvent
    fun onInputSwitch(busEventArgs: IChatEmotionClient_onChatPluginSwitch_EventArgs) {
        // Only a true switch dismisses the dialog; false is ignored.
        val chatPluginSwitch = busEventArgs.chatPluginSwitch
        if (chatPluginSwitch) {
            dismiss()
        }
    }

    /**
     * Hides the keyboard before dismissing.
     */
    override fun hidePop() {
        ImeUtil.hideIME(getHostActivity(), editText)
        dismiss()
    }

    /**
     * Sets the core's input state and posts the switch event; a hide also posts the
     * emotion-component dismiss event.
     */
    open fun notifyInputComponentStatus(show: Boolean) {
        (CoreFactory.getCore(IChatEmotionCore::class.java) as IChatEmotionCore).setChatInputState(show)
        RxBus.getDefault().post(IChatEmotionClient_onChatInputSwitch_EventArgs(show))
        if (!show) {
            RxBus.getDefault().post(IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs())
        }
    }

    @Suppress("unused_paramater")
    @BusEvent
    fun onAppendTextToInput(busEventArgs: IChatEmotionClient_onAppendTextToInput_EventArgs) {
        val msg = busEventArgs.msg
        MLog.info(TAG, "onAppendTextToInput: $msg")
        // Editable.append adds the message at the end of the text, not at the cursor.
        editText?.text?.append(msg)
    }

    @Suppress("unused_paramater")
    @BusEvent
    fun onDeleteInputMsg(busEventArgs: IChatEmotionClient_onDeleteInputMsg_EventArgs) {
        // Sends a DEL key-down through the edit text's own key handling, so one delete happens at
        // the cursor.
        editText?.onKeyDown(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
    }

    @Suppress("unused_paramater")
    @BusEvent
    fun onSetTextToInput(busEventArgs: IChatEmotionClient_onSetTextToInput_EventArgs) {
        val msg = busEventArgs.msg
        // Replaces the whole text with the message.
        editText?.setText(msg)
    }

    /**
     * Created on first bind and kept, so later bind and unbind cycles reuse the same binder.
     */
    private var mEventBinder: EventBinder<BaseChatInputPopComponent>? = null

    override fun onEventBind() {
        super.onEventBind()
        if (mEventBinder == null) {
            mEventBinder = `BaseChatInputPopComponent$$EventBinder`()
        }
        mEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mEventBinder?.unBindEvent()
    }

    /**
     * The send or hot-word click deferred behind the login prompt; triggerSendMsg runs it after
     * login.
     */
    var sendDelegate: ((Unit) -> Unit)? = null
}
