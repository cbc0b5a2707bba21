/*
 * Shows at most one typed guide bubble at a time inside this layout, driven by bus events that the
 * generated binder delivers once onCreate has bound it. The companion field currentType records
 * which typed guide holds the container. showView adds a view only while currentType is None, and
 * hideView clears the container only when the requested type matches. Follow-up bubbles are
 * handled separately: they are added without touching currentType and removed by a 5-second timer.
 * onDestroy unbinds events, resets currentType, releases the follow-guide controller and cancels
 * the timer.
 */
package com.yy.mobile.livebizwrapper.guideview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.RxBus
import com.yy.mobile.livebizwrapper.chatscreen.PublicMessageHelper
import com.yy.mobile.livebizwrapper.guideview.event.ChatTipShowEvent
import com.yy.mobile.livebizwrapper.guideview.event.FollowUpEvent
import com.yy.mobile.livebizwrapper.guideview.event.ShowFollowGuideEventArgs
import com.yy.mobile.livebizwrapper.guideview.event.ShowShareBtnViewEvent
import com.yy.mobile.livebizwrapper.guideview.event.ShowShareBubbleViewEvent
import com.yy.mobile.livebizwrapper.guideview.followguide.ActionFollowGuideView
import com.yy.mobile.livebizwrapper.guideview.followguide.ExpandFollowGuideView
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class GuideViewContainer : RelativeLayout, EventCompat {

    /**
     * The single follow-up bubble now attached. It is replaced on each FollowUpEvent and removed
     * by the timer, by a channel leave or by showView.
     */
    private var followUpView: FollowUpView? = null
    private var mFollowGuideController: FollowGuideController? = null
    /**
     * Created lazily and then reused, so every bind and unbind pair goes through the same binder.
     */
    private var mEventBinder: EventBinder<GuideViewContainer>? = null
    /**
     * Pending auto-hide timer for followUpView. It is disposed before a new timer starts, in
     * showView, on channel leave and in onDestroy.
     */
    private var timerDisposable: Disposable? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Repeated calls are harmless: the binder registers its subscriptions only on the call that
     * flips its flag from false to true.
     */
    override fun onEventBind() {
        if (mEventBinder == null) {
            mEventBinder = `GuideViewContainer$$EventBinder`()
        }
        mEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        mEventBinder?.unBindEvent()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Must run before any guide event can reach this view, because event binding happens here.
     */
    fun onCreate() {
        MLog.info(TAG, "onCreate")
        onEventBind()
        mFollowGuideController = FollowGuideController()
        mFollowGuideController?.onCreate()
    }

    /**
     * Resetting currentType matters because it is shared by every instance. If it stayed set, the
     * next container would refuse every showView.
     */
    fun onDestroy() {
        MLog.info(TAG, "onDestroy")
        onEventUnBind()
        currentType = ViewType.None
        mFollowGuideController?.onRelease()
        RxUtils.dispose(timerDisposable)
    }

    /**
     * Clears the follow-up bubble and its timer so it does not sit beside the new guide. With a
     * null view, the container still becomes visible and the call returns true, but currentType
     * stays None. Index 0 draws the view beneath any later children. Example: if ShareGuide is
     * showing, a follow-guide request returns false and only logs.
     */
    private fun showView(view: View?, type: ViewType): Boolean {
        MLog.info(TAG, "[showView]view = $view ,type = $type ,curType = $currentType")
        if (currentType == ViewType.None) {
            this.visibility = View.VISIBLE
            removeView(followUpView)


            // 清除引导气泡的关闭倒计时
            RxUtils.dispose(timerDisposable)

            view?.let {
                currentType = type
                this.addView(view, 0)
            }
            if (type == ViewType.ShareGuide) {
                RxBus.getDefault().post(ShowShareBtnViewEvent(true))
            }
            return true
        } else {
            MLog.warn(TAG, "other view is showing, type is $currentType")
            return false
        }
    }

    /**
     * Example: while ShareGuide is showing, hideView(ActionFollowGuide) only logs a warning. On a
     * match, removeAllViews also drops any follow-up bubble.
     */
    private fun hideView(type: ViewType) {
        MLog.info(TAG, "[hideView]type = $type ,curType = $currentType")
        if (currentType != ViewType.None && currentType == type) {
            MLog.info(TAG, "remove all view.")
            currentType = ViewType.None
            this.removeAllViews()
        } else {
            MLog.warn(TAG, "can not remove $type ,current type different.")
        }
    }

    /**
     * 引导气泡
     */
    @BusEvent
    fun onShowFollowGuideEventArgs(busEventArgs: ShowFollowGuideEventArgs) {
        MLog.info(TAG, "showFollowGuideEventArgs = %s", busEventArgs)
        // The type is derived before branching, so a hide event is mapped the same way as a show.
        // An mType of 6 hides only ExpandFollowGuide.
        val viewType = getFollowGuideViewType(busEventArgs)

        if (busEventArgs.mIsShow) {
            val view = getFollowGuideViewByType(viewType)

            showView(view, viewType)
        } else {
            hideView(viewType)
        }
    }

    /**
     * 聊天区气泡
     */
    @BusEvent
    fun onChatTipsEvent(eventArgs: ChatTipShowEvent) {
        MLog.info(TAG, "onChatTipsEvent = %s", eventArgs)

        when {
            // No view is added here. The container is emptied and claimed as ChatTips whatever was
            // showing, which blocks other typed guides until a ChatTips hide.
            eventArgs.isShow -> {
                this.removeAllViews()
                currentType = ViewType.ChatTips
            }
            else -> hideView(ViewType.ChatTips)
        }
    }

    /**
     * 分享气泡
     */
    @BusEvent
    fun onShowShareGuideEventArgs(busEventArgs: ShowShareBubbleViewEvent) {
        MLog.info(TAG, "isShow:${busEventArgs.isShow}")
        when {
            busEventArgs.isShow -> {
                val view = PublicMessageHelper.getShareBubbleView(context)
                // A null bubble view leaves the container and currentType unchanged.
                view?.let {
                    showView(view, ViewType.ShareGuide)
                }
            }
            else -> hideView(ViewType.ShareGuide)
        }
    }

    /**
     * 退出频道,清空气泡
     */
    @BusEvent
    fun leaveCurrentChannel(event: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        // Only the follow-up bubble and its timer are cleared. currentType and any typed guide
        // view remain.
        RxUtils.dispose(timerDisposable)
        removeView(followUpView)
    }

    /**
     * 公聊区喜欢气泡
     */
    @BusEvent
    fun onShowPublicChatFollowUp(event: FollowUpEvent) {
        MLog.info(TAG, "on show follow up content=" + event.content)
        // Both conditions must hold to refuse. After a ChatTips show, childCount is 0, so a
        // follow-up bubble is still added while currentType is ChatTips.
        if (currentType != GuideViewContainer.ViewType.None && childCount > 0) {
            // 当前正显示其他引导提示
            MLog.info(TAG, "currently showing other guides")
            return
        }
        // Each event builds a new view. The previous follow-up view is removed first.
        removeView(followUpView)
        // The follow-up bubble does not set currentType, so a later showView can still replace it.
        followUpView = FollowUpView(context)
        followUpView?.update(event.copyWriting, event.content)
        addView(followUpView)
        startHideTimer()
    }

    /**
     * The delay is in seconds. Results are observed on the main thread because removeView must run
     * there, while Observable.timer emits on a background scheduler by default.
     */
    private fun startHideTimer(delay: Long = 5) {
        RxUtils.dispose(timerDisposable)
        timerDisposable = Observable.timer(delay, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    override fun accept(tick: Long?) {
                        MLog.info(TAG, "remove guide view")
                        removeView(followUpView)
                    }
                })
    }

    /**
     * Any type other than ExpandFollowGuide yields the action view.
     */
    private fun getFollowGuideViewByType(viewType: ViewType): View {
        return when (viewType) {
            ViewType.ExpandFollowGuide -> {
                ExpandFollowGuideView.getInstance(context)
            }
            else -> {
                ActionFollowGuideView.getInstance(context)
            }
        }
    }

    /**
     * Only mType equal to SHOW_TYPE_NEW_USER_FUNCTION (6) selects ExpandFollowGuide. Every other
     * value falls back to ActionFollowGuide.
     */
    private fun getFollowGuideViewType(busEventArgs: ShowFollowGuideEventArgs): GuideViewContainer.ViewType {
        return when {
            busEventArgs.mType == GuideViewContainer.SHOW_TYPE_NEW_USER_FUNCTION -> GuideViewContainer.ViewType.ExpandFollowGuide
            else -> GuideViewContainer.ViewType.ActionFollowGuide
        }
    }


    /**
     * None means no typed guide holds the container. Follow-up bubbles never change this value.
     */
    enum class ViewType {
        ActionFollowGuide,
        ExpandFollowGuide,
        ShareGuide,
        ChatTips,
        None
    }


    companion object {
        private const val TAG = "GuideViewContainer"

        const val SHOW_TYPE_NEW_USER_FUNCTION = 6

        @JvmField
        var currentType: ViewType = ViewType.None
    }
}
