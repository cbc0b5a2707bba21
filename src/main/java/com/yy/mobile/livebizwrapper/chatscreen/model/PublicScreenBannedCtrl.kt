/*
 * Turns channel-moderation bus events into toasts and notices posted to the public chat screen of
 * the current channel. An activity calls onCreate to bind the bus handlers and onDestroy to unbind
 * them, and the BusEvent methods in between run independently. A channel-wide or own-user ban is
 * announced at once. A ban on another user whose info is not cached is parked in a uid-keyed map
 * until onRequestDetailUserInfo delivers the nickname. Channel setting changes are compared field
 * by field, old against new, and each differing field adds its own notice.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onRealNameCertificate_EventArgs
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EmptyEventCompat
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.livebizwrapper.media.BaseMediaEventUtil
import com.yy.mobile.livebizwrapper.media.IEventProcessor
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onDisableAllText_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onDisableText_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onForbiddenUserText_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.util.FP
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yymobile.core.CoreFactory
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.channel.NoticeMessage
import com.yymobile.core.profile.IProfileCore
import com.yymobile.core.user.IUserCore
import java.util.TreeMap
import tv.athena.util.toast.ToastUtil

class PublicScreenBannedCtrl: EmptyEventCompat() {

    companion object{
        private const val TAG = "PublicScreenBanned"
    }
    /**
     * Set by onCreate; while it is null, getString yields "" and the bind-phone navigation
     * receives null.
     */
    private var hostActivity:Activity? = null
    /**
     * Pending bans per banned uid, waiting for user info; a second ban for the same uid replaces
     * the first entry.
     */
    private var mForbiddenTextUserCacheMap :TreeMap<Long,ForbbiddenTextInfo>? = null
    /**
     * Created on the first bind and reused by later bind/unbind cycles.
     */
    private var mEventBinder:EventBinder<PublicScreenBannedCtrl>? = null

    init {
        mForbiddenTextUserCacheMap = TreeMap()
    }

    /**
     * Must run before any handler needs strings, because resource text is read through
     * hostActivity.
     */
    fun onCreate(activity: Activity){
        hostActivity = activity
        onEventBind()
        // Also routes onDisableText events through BaseMediaEventUtil.processMissingEvent under
        // this TAG, using onDisableText itself as the processor.
        BaseMediaEventUtil.processMissingEvent(IChannelLinkClient_onDisableText_EventArgs::class.java,IEventProcessor{
            newEventArgs -> onDisableText(newEventArgs)
        },TAG)
    }

    /**
     * The cache is cleared before unbinding, so a reply that arrives afterwards finds nothing to
     * announce.
     */
    fun onDestroy(){
        mForbiddenTextUserCacheMap?.clear()
        onEventUnBind()
    }

    /**
     * Handles a text ban or unban aimed at one user, but only when that user is the logged-in one
     * and the event's top and sub channel ids both equal the current, non-zero ones.
     */
    @BusEvent
    fun onDisableText(busEventArgs: IChannelLinkClient_onDisableText_EventArgs) {
        val disTopSid = busEventArgs.topSid
        val disSubSid = busEventArgs.subSid
        val disUid = busEventArgs.uid
        val disDisableText = busEventArgs.disableText
        val currentTopSid= ChannelApi.Factory.get().getCurrentChannelInfo().topSid
        val currentSubId= ChannelApi.Factory.get().getCurrentChannelInfo().subSid
        val userId= LoginUtil.getUid()
        // A zero top or sub id means there is no current channel, so events are ignored until one
        // is set.
        if (currentTopSid != 0L && currentSubId != 0L
                && currentTopSid == disTopSid && currentSubId == disSubSid && disUid == userId) {
            if (disDisableText) {
                ToastUtil.showToast(getString(R.string.str_tip_channel_disable_toast_text))
                (CoreFactory.getCore(IChatEmotionCore::class.java) as IChatEmotionCore).sendNoticeToFair("通知："+getString(R.string.str_tip_channel_disable_text))
            } else {
                ToastUtil.showToast(getString(R.string.str_tip_channel_able_toast_text))
                (CoreFactory.getCore(IChatEmotionCore::class.java) as IChatEmotionCore).sendNoticeToFair("通知："+getString(R.string.str_tip_channel_able_text))
            }
        }
    }

    /**
     * Channel-wide mute or unmute; unlike onDisableText it has no uid check, so every viewer in
     * the matching channel gets the toast and the notice.
     */
    @BusEvent
    fun onDisableAllText(busEventArgs: IChannelLinkClient_onDisableAllText_EventArgs) {
        val disAllTopSid = busEventArgs.topSid
        val disAllSubSid = busEventArgs.subSid
        val disAllUid = busEventArgs.uid
        val disAllDisableAllText = busEventArgs.disableAllText
        val currentTopSid= ChannelApi.Factory.get().getCurrentChannelInfo().topSid
        val currentSubId= ChannelApi.Factory.get().getCurrentChannelInfo().subSid
        // Both current ids must be non-zero and equal the event's ids; an event for another
        // channel is dropped silently.
        if (currentTopSid != 0L && currentSubId != 0L  && currentTopSid == disAllTopSid && currentSubId == disAllSubSid ) {
            if (disAllDisableAllText) {
                ToastUtil.showToast(getString(R.string.str_tip_channel_disable_all_text))
                (CoreFactory.getCore(IChatEmotionCore::class.java) as IChatEmotionCore).sendNoticeToFair("通知："+getString(R.string.str_tip_channel_disable_all_text))
            } else {
                ToastUtil.showToast(getString(R.string.str_tip_channel_able_all_text))
                (CoreFactory.getCore(IChatEmotionCore::class.java) as IChatEmotionCore).sendNoticeToFair("通知："+getString(R.string.str_tip_channel_able_all_text))
            }
        }
    }

    /**
     * Announces that another user was banned by an admin, either at once or after a user-info
     * lookup when the nickname is not cached.
     */
    @BusEvent
    fun onForbiddenUserText(busEventArgs: IChannelLinkClient_onForbiddenUserText_EventArgs) {
        val mTopSid= busEventArgs.topSid
        val mSubSid=busEventArgs.subSid
        val mUid= busEventArgs.uid
        val mDisable=busEventArgs.disable
        val mType=busEventArgs.type
        val admin=busEventArgs.admin
        MLog.info(TAG, "[onForbiddenUserText]  mTopSid=$mTopSid, mSubSid=$mSubSid, mUid=$mUid, " +
                "mDisable=$mDisable, mType=$mType, admin=$admin")
        // The logged-in user's own ban is left to onDisableText, so it is skipped here before any
        // channel check.
        if (LoginUtil.isLogined() && mUid == LoginUtil.getUid()) {
            return
        }
        val currentTopSid:Long = ChannelApi.Factory.get().getCurrentChannelInfo().topSid
        val currentSubId:Long = ChannelApi.Factory.get().getCurrentChannelInfo().subSid
        // Only type 1 bans with disable set and a non-zero uid qualify; unbans and other types
        // produce no notice.
        if (currentTopSid != 0L && currentSubId != 0L && currentTopSid == mTopSid&& currentSubId == mSubSid &&
                mType == 1 && mUid != 0L && mDisable) {
            val userModel = CoreFactory.getCore(IUserCore::class.java) as IUserCore?
            val newUserInfo = userModel?.getCacheUserInfoByUid(mUid)
            if (newUserInfo != null) {
                val generalBannedMsg:String
                val nickName = newUserInfo.nickName
                generalBannedMsg = "通知：$nickName 被管理员禁言"
                (CoreFactory.getCore(IChatEmotionCore::class.java) as IChatEmotionCore).sendNoticeToFair(generalBannedMsg)
            } else if (mForbiddenTextUserCacheMap  != null) {
                // user info not cached yet: remember the ban and announce it once the info arrives
                val cacheInfo = ForbbiddenTextInfo(mTopSid, mSubSid, mUid, mDisable, mType)
                // Parks the ban and asks for the user's details; onRequestDetailUserInfo picks up
                // the entry when the reply comes back.
                mForbiddenTextUserCacheMap!!.put(mUid, cacheInfo)
                val userModelRequest = CoreFactory.getCore(IUserCore::class.java) as IUserCore?
                userModelRequest?.requestDetailUserInfo(mUid, false)
            }
        }
    }

    /**
     * Completes a ban parked by onForbiddenUserText once the banned user's details arrive; replies
     * for uids with no parked entry are ignored.
     */
    @BusEvent
    fun onRequestDetailUserInfo(busEventArgs: IUserClient_onRequestDetailUserInfo_EventArgs) {
        val uid = busEventArgs.userId
        val userInfo =busEventArgs.info
        val isLocalData=busEventArgs.isLocalData
        val error=busEventArgs.error
        var userInfoStr = " is null"
        if (userInfo != null){
            userInfoStr=userInfo.toString()
        }
        MLog.info(TAG,"onRequestDetailUserInfo info=" + userInfoStr + "isLocalData=" + isLocalData + "error = " + error);
        val cache = mForbiddenTextUserCacheMap
        // Failed or empty replies leave any parked entry in place, so a later successful reply for
        // that uid can still announce it.
        if (error == null && userInfo != null && uid > 0 && cache != null) {
            if (cache.size > 0) {
                val cacheInfo = cache[uid]
                if (cacheInfo!= null) {
                    val currentSubId = ChannelApi.Factory.get().getCurrentChannelInfo().subSid
                    // Only the sub channel is compared here, so a ban parked in sub channel 5 is
                    // announced only if the viewer is still in sub channel 5.
                    if (currentSubId != 0L && cacheInfo.mSubSid == currentSubId) {
                        val nickName = userInfo.nickName
                        val generalBannedMsg = "通知：$nickName 被管理员禁言"
                        (CoreFactory.getCore(IChatEmotionCore::class.java) as IChatEmotionCore).sendNoticeToFair(generalBannedMsg)
                    }
                    // The entry is dropped once a reply is handled, even when the channel no
                    // longer matches, so each parked ban is announced at most once.
                    mForbiddenTextUserCacheMap?.remove(uid)
                }
            }
        }
    }

    /**
     * Adds a clickable safety notice asking the user to bind a phone, but only when the profile
     * core reports no phone is bound.
     */
    @BusEvent
    fun onRealNameCertificate(busEventArgs: IChatEmotionClient_onRealNameCertificate_EventArgs) {
        val isPhoneBindState = (CoreFactory.getCore(IProfileCore::class.java) as IProfileCore).isPhoneBindState()
        MLog.info(TAG,"isPhoneBindState = $isPhoneBindState")
        // Nothing is shown when a phone is already bound.
        if (isPhoneBindState){
            return
        }
        val channelLoginUserPowerInfo = busEventArgs.channelLoginUserPowerInfo
        val noticeMessage = NoticeMessage()
        noticeMessage.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE
        noticeMessage.uid = 0L
        noticeMessage.sid = channelLoginUserPowerInfo.topSid
        noticeMessage.text = "YY安全提示：管理员用户需要绑定手机号，请访问YY安全中心进行手机绑定操作！"
        // Span offsets are counted back from the end of the text. With length 40, the text is
        // notice-coloured over 0–33, underlined, clickable and gift-coloured over 33–37, and
        // notice-coloured again over 37–40.
        val length: Int = noticeMessage.text.length
        val builder = SpannableStringBuilder(noticeMessage.text)
        builder.setSpan(ForegroundColorSpan(Color.parseColor(ChannelMessage.noticeColor)), 0, length-7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(UnderlineSpan(), length-7, length-3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)//下划线
        // tapping the underlined part opens the phone binding page
        builder.setSpan(object : ClickableSpan() {
            // Navigation runs only if a NavigationUtilApi is registered; otherwise the tap does
            // nothing.
            override fun onClick(widget: View) {
                if (CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java) != null){
                    (CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java) as NavigationUtilApi).toBindPhoneNumberActivity(hostActivity,false)
                }
            }
        }, length - 7, length - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor(ChannelMessage.giftTxtColor)), length-7, length-3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor(ChannelMessage.noticeColor)), length-3, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        noticeMessage.spannable = builder
        (CoreFactory.getCore(IChatEmotionCore::class.java) as IChatEmotionCore).appendChannelMsg(noticeMessage)
    }

    /**
     * Compares the old and new channel info and posts one notice for each changed setting, so a
     * single update can post several notices.
     */
    @BusEvent
    fun updateCurrentChannelInfo(busEventArgs: IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
        val oldChInfo = busEventArgs.oldChannelInfo
        val newChInfo = busEventArgs.channelInfo
        MLog.info(TAG,"updateCurrentChannelInfo")
        // Reacts only when the template id is "0" and the old info has a real channel type, so the
        // first fill after joining a channel is not announced.
        if (isNewGeneralHit() && ChannelInfo.ChannelType.NULL_TYPE != oldChInfo.channelType) {
            if (ChannelInfo.ChannelType.NULL_TYPE != newChInfo.channelType && oldChInfo.channelMode != newChInfo.channelMode) {
                onCurrentChannelModeChange(newChInfo)
            }
            // Mic-queue time is compared with FP.eq, while the other fields use plain inequality.
            if (!FP.eq(oldChInfo.sitMicorTime, newChInfo.sitMicorTime) ) {
                onCurrentChannelMicorTimeChange(newChInfo)
            }
            if (oldChInfo.guestJoinMaixu != newChInfo.guestJoinMaixu) {
                onCurrentChannelGuestJoinMaixuEvent(newChInfo)
            }
            if (oldChInfo.forbidGuestVoice != newChInfo.forbidGuestVoice) {
                onCurrentChannelForbidGuestVoiceEvent(newChInfo)
            }
        }
    }

    /**
     * True only when ChannelApi reports template id "0"; every other id turns off the
     * setting-change notices.
     */
    private fun isNewGeneralHit():Boolean{
        var templateId:String = ChannelApi.Factory.get().getTemplateId()
        MLog.info(TAG,"templateId:$templateId")
        if (templateId != null && templateId == "0") {
            return true
        }
        return false
    }

    /**
     * Picks a fixed notice for the new speaking mode, adding the mic-queue time in seconds for
     * MicQueue_Mode.
     */
    private fun onCurrentChannelModeChange( channelInfo: ChannelInfo){
        MLog.info(TAG,"onCurrentChannelModeChange busEventArgs: $channelInfo")
        val  channelMode = channelInfo.channelMode
        val micorTime: Long = channelInfo.sitMicorTime
        var sendMes = ""
        // Any mode other than the three listed leaves sendMes empty, so no notice is sent.
        when (channelMode) {
            ChannelInfo.ChannelMode.Free_Mode -> sendMes = "管理员把当前频道模式设置为自由模式，你可随意发言。"
            ChannelInfo.ChannelMode.ADMIN_Mode -> sendMes = "管理员把当前频道模式设置为主席模式，只有管理员可发言。"
            ChannelInfo.ChannelMode.MicQueue_Mode -> sendMes = "管理员把当前频道模式设置为麦序模式，麦序时间为" + micorTime + "秒，" +
                    "麦序第一人和管理员可发言。"
            else -> {
            }
        }
        if (sendMes.isNotEmpty()) {
            (CoreFactory.getCore(IChatEmotionCore::class.java) as IChatEmotionCore).sendNoticeToFair(sendMes)
        }
    }

    /**
     * Posts one text when forbidGuestVoice becomes true and a different one when it becomes false.
     */
    private fun onCurrentChannelForbidGuestVoiceEvent(channelInfo: ChannelInfo){
        val  forbid_guest_voice = channelInfo.forbidGuestVoice;
        var tipInfo = "管理员将频道设置为自由模式下禁止游客语音";
        if (!forbid_guest_voice) {
            tipInfo = "管理员将频道关闭自由模式下禁止游客语音";
        }
        (CoreFactory.getCore(IChatEmotionCore::class.java) as IChatEmotionCore).sendNoticeToFair(tipInfo)
    }

    /**
     * The mapping is reversed from the voice case: guestJoinMaixu true selects the text that turns
     * off the restriction.
     */
    private fun onCurrentChannelGuestJoinMaixuEvent( channelInfo: ChannelInfo){
        val  guest_join_maixu = channelInfo.guestJoinMaixu
        var tipInfo = "管理员将频道设置为禁止游客抢麦";
        if (guest_join_maixu) {
            tipInfo = "管理员将频道关闭禁止游客抢麦";
        }
        (CoreFactory.getCore(IChatEmotionCore::class.java) as IChatEmotionCore).sendNoticeToFair(tipInfo)
    }

    /**
     * Reports the new mic-queue time, followed by the seconds character.
     */
    private fun onCurrentChannelMicorTimeChange(channelInfo: ChannelInfo){
        MLog.info(TAG,"onCurrentChannelMicorTimeChange busEventArgs: $channelInfo")
        val micorTime: Long = channelInfo.sitMicorTime
        (CoreFactory.getCore(IChatEmotionCore::class.java) as IChatEmotionCore).sendNoticeToFair("管理员将频道麦序调整为" + micorTime + '秒')
    }

    /**
     * Returns an empty string before onCreate, so toasts and notices built from resources would
     * then be blank.
     */
    private fun getString(resId: Int):String{
        hostActivity?.let {
            return it.getString(resId)
        }
        return ""
    }

    /**
     * Creates the binder on first use and binds this instance, so the BusEvent methods start
     * receiving events.
     */
    override fun onEventBind() {
        super.onEventBind()
        if (mEventBinder == null) {
            mEventBinder = `PublicScreenBannedCtrl$$EventBinder`()
        }
        mEventBinder?.let {
            it.bindEvent(this)
        }
    }

    /**
     * Unbinds but keeps the binder, so a later onEventBind reuses it.
     */
    override fun onEventUnBind() {
        super.onEventUnBind()
        mEventBinder?.let {
            it.unBindEvent()
        }
    }

}
