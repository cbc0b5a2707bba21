/*
 * Shows a single-button follow bar (show type 6) for the current top-mic anchor, with no avatar.
 * It slides in with an animation started on attach and cancelled on detach. Tapping it sends a
 * logged-out user to login with the LIVE_FOLLOW entry type, or sends a subscribe request for a
 * logged-in user. While attached, its binder delivers only subscribe results and channel-leave
 * events. Every exit path hides the bar through LoginFollowGuideManager.stopShowFollowGuide rather
 * than detaching the view directly.
 */
package com.yy.mobile.livebizwrapper.guideview.followguide

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView

import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.duowan.mobile.basemedia.api.statistic.audiencevideo.IUnionReportCore
import com.duowan.mobile.basemedia.api.statistic.audiencevideo.SubscribeType
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.livebizwrapper.chatscreen.PublicMessageHelper
import com.yy.mobile.login.LoginEntranceType
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.subscribe.ISubscribeCore

/**
 * @description //新版关注引导(吧)条 就是一个按钮，点了就关注
 *
 *
 * 1.关注后需要隐藏此引导 2.切换频道后就需要隐藏此引导
 */
class ExpandFollowGuideView : RelativeLayout, EventCompat, View.OnClickListener {
    /**
     * 主播id
     */
    private val mAnchorUid: Long = ChannelApi.Factory.get().getCurrentTopMicId()

    /**
     * 显示类型：6弹幕的livebar
     */
    private val mShowType: Int = 6

    /**
     * 新版用这个动画
     */
    private var mAnimation: Animation? = null

    /**
     * 事件绑定器。
     */
    private var mEventBinder: EventBinder<ExpandFollowGuideView>? = null

    override fun onEventBind() {
        if (mEventBinder == null) {
            mEventBinder = `ExpandFollowGuideView$$EventBinder`()
        }
        mEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        if (mEventBinder != null) {
            mEventBinder!!.unBindEvent()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        //需要在onAttachedToWindow方法中注册!@see event framework
        LoginFollowGuideManager.isShowing = true
        LoginFollowGuideManager.instance().updateFollowGuideShownState(mShowType, true)
        // The animation is reloaded on every attach and set as this view's animation before start,
        // so each re-attach slides in again.
        mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.follow_guide_slide_left)
        animation = mAnimation
        mAnimation!!.start()
        onEventBind()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        //需要在onDetachedFromWindow方法中注销
        LoginFollowGuideManager.isShowing = false
        // mAnimation is null only if the view was never attached. Cancelling the animation and
        // clearing its listener stops it from running after the view leaves the window.
        if (mAnimation != null) {
            mAnimation!!.cancel()
            mAnimation!!.setAnimationListener(null)
        }
        onEventUnBind()
    }

    /**
     * The tip text is set from a string resource, so the layout's own text for tips_text is
     * replaced. The whole bar is the click target.
     */
    private fun inflateNewLayout(context: Context) {
        inflate(context, R.layout.layout_new_live_follow_guide, this) //整个view的布局
        val mFollowText: TextView = findViewById(R.id.tips_text)
        mFollowText.setText(R.string.follow_guide_result_tip)
        setOnClickListener(this) //设置整个view的点击事件
    }

    /**
     * 点击新版关注引导条监听，点击后请求关注
     */
    override fun onClick(v: View) {
        KeyBehaviorGuideStatistic.reportFollowGuideBarButtonClickEvent(mShowType)
        if (!LoginUtil.isLogined()) { //没登陆，跳到登陆界面
            MLog.info(TAG, "no login! mShowType = %s", mShowType)
            // Unlike the type 1 bar, this passes TAG, false and the LIVE_FOLLOW entry type to the
            // login call, and then hides the bar.
            PublicMessageHelper.showLoginByBaseFragmentApi(context, mAnchorUid, TAG, false, LoginEntranceType.LIVE_FOLLOW)
            removeSelf()
        } else if (mAnchorUid > 0) { //如果主播id有效就请求关注
            MLog.info(TAG, "subscribe: mAnchorUid = $mAnchorUid")
            val unionReportCore: IUnionReportCore? = ICoreManagerBase.getCore(IUnionReportCore::class.java)
            if (unionReportCore != null) {
                unionReportCore.setSubscribeType(SubscribeType.SUBSCRIBE_BARGUIDE)
            }
            val iCore = CoreFactory.getCore(ISubscribeCore::class.java)
            iCore.subscribe(mAnchorUid)
        }
    }

    /**
     * 关注结果
     */
    @BusEvent
    fun onSubscribeResult(busEventArgs: ISubscribeClient_onSubscribeResult_EventArgs) {
        val anchorUid: Long = busEventArgs.getAnchorUid()
        val success: Boolean = busEventArgs.getSuccess()
        val errorMsg: String? = busEventArgs.getErrorMsg()
        // Only successful results for the anchor captured at construction count; a 0 uid never
        // matches.
        if (success && mAnchorUid != 0L && anchorUid == mAnchorUid) { //不是在切换频道的时候，关注了主播
            // The "关注成功" toast is shown only when notifyFirstFollow returns false. After that, the
            // manager is told about the type 6 success and the bar is hidden.
            if (!FollowGuideExpandHelper.notifyFirstFollow()) {
                SingleToastUtil.showToast("关注成功")
            }
            LoginFollowGuideManager.instance().followAnchorSuccess(mShowType)
            removeSelf()
        }
    }

    @BusEvent
    fun leaveCurrentChannel(busEventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        MLog.info(TAG, "leaveCurrentChannel: busEventArgs = %s", busEventArgs)
        // Any leave event hides the bar; the event is only logged.
        removeSelf()
    }

    private fun removeSelf() {
        MLog.debug(TAG, "removeSelf: type = %d", mShowType)
        LoginFollowGuideManager.instance().stopShowFollowGuide(mShowType)
    }

    companion object {
        private val TAG: String = "ExpandFollowGuideView"
        /**
         * Each call builds a new view; the constructor is private.
         */
        fun getInstance(context: Context): ExpandFollowGuideView {
            return ExpandFollowGuideView(context)
        }
    }

    /**
     * A secondary constructor runs after all property initializers, so mAnchorUid is already
     * captured when the layout is inflated.
     */
    private constructor(context: Context) : super(context) {
        inflateNewLayout(context)
    }
}
