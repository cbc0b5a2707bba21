/*
 * Shows the current top-mic anchor's avatar in a follow bar (show type 1). Tapping the bar sends a
 * logged-out user to login, and a logged-in user's tap sends a subscribe request. The bar also
 * listens for the anchor's user info, subscribe results and channel leave. It receives bus events
 * only between onAttachedToWindow and onDetachedFromWindow, through its binder. It never detaches
 * itself: every exit path calls LoginFollowGuideManager.stopShowFollowGuide. Attach and detach
 * also flip the manager's shared isShowing flag. Instances come only from getInstance.
 */
package com.yy.mobile.livebizwrapper.guideview.followguide

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.duowan.mobile.basemedia.api.statistic.audiencevideo.IUnionReportCore
import com.duowan.mobile.basemedia.api.statistic.audiencevideo.SubscribeType
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.image.ImageConfig
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.livebizwrapper.chatscreen.PublicMessageHelper
import com.yy.mobile.login.LoginEntranceType
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.ui.home.FaceHelperFactory
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreError
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.subscribe.ISubscribeCore
import com.yymobile.core.user.IUserCore
import com.yymobile.core.user.UserInfo
import com.yyproto.utils.FP

/**
 * @description //旧版关注引导(吧)条 1.关注后需要隐藏此引导 2.切换频道后就需要隐藏此引导
 */
class ActionFollowGuideView private constructor(context: Context) : RelativeLayout(context), EventCompat, View.OnClickListener {
    /**
     * 显示类型：1老版引导条
     */
    private val mShowType = 1

    /**
     * 主播uid
     */
    private val mAnchorUid = ChannelApi.Factory.get().currentTopMicId

    /**
     * 主播头像
     */
    private var mAnchorImg: RecycleImageView? = null

    /**
     * 事件绑定器。
     */
    private var mEventBinder: EventBinder<ActionFollowGuideView>? = null

    /**
     * Creates the binder once and reuses it on later attaches. The binder's bindEvent ignores a
     * second call while it is still bound, so a repeated attach does not register the handlers
     * twice.
     */
    override fun onEventBind() {
        if (mEventBinder == null) {
            mEventBinder = `ActionFollowGuideView$$EventBinder`()
        }
        mEventBinder!!.bindEvent(this)
    }

    /**
     * Does nothing if the view was never attached, because the binder is created lazily in
     * onEventBind.
     */
    override fun onEventUnBind() {
        if (mEventBinder != null) {
            mEventBinder!!.unBindEvent()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()//调用到了父类的onAttachedToWindow（）

        //需要在onAttachedToWindow方法中注册!@see event framework
        LoginFollowGuideManager.isShowing = true
        // Marks type 1 as shown in the manager. Event binding follows, so the manager state is set
        // before any bus event can reach the handlers.
        LoginFollowGuideManager.instance().updateFollowGuideShownState(mShowType, true)
        onEventBind()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        //需要在onDetachedFromWindow方法中注销
        LoginFollowGuideManager.isShowing = false
        // Unbinding stops the handlers below from running for a bar that is no longer on screen.
        // Note that the manager's shown state for type 1 is not reset here.
        onEventUnBind()
    }

    /**
     * Inflates the layout into this view as the root. The cast throws if img_anchor_head is not a
     * RecycleImageView. The whole bar is the click target. The avatar lookup runs last, so
     * mAnchorImg is already set when showAnchorIcon may be called synchronously from the cache
     * path.
     */
    private fun inflateOldLayout(context: Context) {
        inflate(context, R.layout.layout_live_follow_guide, this)
        mAnchorImg = findViewById<View>(R.id.img_anchor_head) as RecycleImageView
        setOnClickListener(this)
        initAnchorImg()
    }

    /**
     * 显示主播头像
     */
    private fun initAnchorImg() {
        MLog.info(TAG, "initAnchorImg: mAnchorUid = %s", mAnchorUid)
        // A uid of 0 or below skips the lookup entirely, so the layout's own image stays in place.
        if (mAnchorUid > 0) {
            val iUserCore = CoreFactory.getCore(IUserCore::class.java)
            if (iUserCore != null) { //拿本地缓存数据
                val cacheUserInfoByUid = iUserCore.getCacheUserInfoByUid(mAnchorUid)
                if (cacheUserInfoByUid == null) { //没缓存数据就会从服务器请求。onRequestDetailUserInfo()会回调
                    iUserCore.requestDetailUserInfo(mAnchorUid, true)
                } else { //拿到缓存了，就立即显示
                    showAnchorIcon(cacheUserInfoByUid)
                }
            }
        }
    }

    /**
     *
     * @param busEventArgs 请求详细用户信息返回
     */
    @BusEvent
    fun onRequestDetailUserInfo(busEventArgs: IUserClient_onRequestDetailUserInfo_EventArgs) {
        val userId: Long = busEventArgs.getUserId()
        val info: UserInfo? = busEventArgs.getInfo()
        val isLocalData: Boolean = busEventArgs.getIsLocalData() //true-查询的是本地数据。false-查询的是从yyp服务器查回来的
        val error: CoreError? = busEventArgs.getError()
        // The user-info event is broadcast for any user, so every condition must hold before the
        // avatar is shown. The error must be null, the info non-null, and the uid positive and
        // equal to the captured anchor. For example, a reply for uid 0 is dropped even when
        // mAnchorUid is also 0.
        if (error == null && info != null && userId > 0 && userId == mAnchorUid) {
            MLog.info(TAG, "onRequestDetailUserInfo: isLocalData=$isLocalData")
            showAnchorIcon(info)
        }
    }

    /**
     * 显示主播头像
     */
    private fun showAnchorIcon(info: UserInfo) {
        MLog.info(TAG, "showAnchorIcon: userInfo = %s", info)
        // The URL is chosen in fixed order: iconUrl first, then the 100x100 URL, then the 144x144
        // one. If all three are empty, url stays empty and is passed on as-is, together with
        // iconIndex and the default_portrait resource.
        var url = ""
        if (!FP.empty(info.iconUrl)) {
            url = info.iconUrl
        } else if (!FP.empty(info.iconUrl_100_100)) {
            url = info.iconUrl_100_100
        } else if (!FP.empty(info.iconUrl_144_144)) {
            url = info.iconUrl_144_144
        }
        if (mAnchorImg != null) {
            FaceHelperFactory.loadFace(url, info.iconIndex, FaceHelperFactory.FaceType.FriendFace, mAnchorImg, ImageConfig.defaultImageConfig(), R.drawable.default_portrait)
        }
    }

    /**
     * 点击旧版关注引导条的监听，点击后请求关注
     */
    override fun onClick(v: View) {
        // The click is reported before the login check, so every tap is counted whether it leads
        // to login, a subscribe request or nothing.
        KeyBehaviorGuideStatistic.reportFollowGuideBarButtonClickEvent(mShowType)
        if (!LoginUtil.isLogined()) { //没登陆，跳到登陆界面。同时也隐藏了关注条
            MLog.info(TAG, "no login!")
            PublicMessageHelper.showLoginByBaseFragmentApi(context, mAnchorUid, null, true, LoginEntranceType.DEFAULT)
            // Hiding goes through the manager rather than removing the view here.
            removeSelf()
        } else if (mAnchorUid > 0) { //如果主播id有效就请求关注
            MLog.info(TAG, "subscribe: mAnchorUid = $mAnchorUid")
            val unionReportCore = ICoreManagerBase.getCore(IUnionReportCore::class.java)
            if (unionReportCore != null) {
                // The subscribe type is recorded before the subscribe call. If the report core is
                // absent, this step is skipped and the subscribe still goes out.
                unionReportCore.setSubscribeType(SubscribeType.SUBSCRIBE_BARGUIDE) //设置关注类型
            }
            val iCore = CoreFactory.getCore(ISubscribeCore::class.java)
            // The outcome arrives asynchronously as a bus event, handled by onSubscribeResult only
            // while the view is attached and bound.
            iCore.subscribe(mAnchorUid) //请求关注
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
        // Matches only results for the uid captured at construction; 0 is excluded so a result
        // during a channel switch is not taken as a follow from this bar. Only a successful result
        // counts as a follow.
        if (success && mAnchorUid != 0L && anchorUid == mAnchorUid) { //不是在切换频道的时候，关注了主播
            // When notifyFirstFollow returns true, no toast is shown here. The "关注成功" toast
            // appears only when it returns false.
            if (!FollowGuideExpandHelper.notifyFirstFollow()) {
                SingleToastUtil.showToast("关注成功")
            }
            // The manager is told about the successful follow for type 1 before the bar is hidden.
            LoginFollowGuideManager.instance().followAnchorSuccess(mShowType)
            removeSelf()
        }
    }

    @BusEvent
    fun leaveCurrentChannel(busEventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        MLog.info(TAG, "leaveCurrentChannel: busEventArgs = %s", busEventArgs)
        // Any leave event hides the bar; the event's contents are only logged, not checked.
        removeSelf()
    }

    private fun removeSelf() {
        MLog.debug(TAG, "removeSelf: type = %d", mShowType)
        LoginFollowGuideManager.instance().stopShowFollowGuide(mShowType)
    }

    companion object {
        private const val TAG = "ActionFollowGuideView"
        /**
         * Each call builds a new view, since the constructor is private.
         */
        fun getInstance(context: Context): ActionFollowGuideView {
            return ActionFollowGuideView(context)
        }
    }

    /**
     * This block sits after all property declarations, so their initializers run first. If it were
     * moved above mAnchorImg, the later `= null` initializer would wipe the view found during
     * inflation.
     */
    init {
        inflateOldLayout(context)
    }
}
