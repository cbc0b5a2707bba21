package com.yy.mobile.livebizwrapper.programinfo

import com.yy.mobile.livebizwrapper.component.BaseLiveBizComponentHolder
import com.yy.mobile.login.LoginEntranceType

/**
 * @description 节目信息组件
 *
 */
abstract class IProgramInfoBizHolder : BaseLiveBizComponentHolder() {


    /**
     * 显示主播动态组件
     */
    abstract fun showAnchorMomentComponent()

    /**
     * 展示个人信息卡片组件
     */
    abstract fun showPersonalCardComponent(uid: Long, isAnchor: Boolean, iconUrl: String?)

    /**
     * 展示登录界面
     */
    abstract fun showLogin(entranceType: LoginEntranceType, autoFollowUid: Long)

    /**
     * 展示频道组件
     */
    abstract fun showChannelInfoComponent()

    /**
     * 订阅结果的回调
     * @param targetUid 订阅目标uid
     * @param isSubscribe true已订阅，false已取消预约
     * @param success 是否成功
     * @param errorMsg 错误信息
     */
    abstract fun onSubscribeResult(targetUid: Long, isSubscribe: Boolean, success: Boolean, errorMsg: String?)

    /**
     * 添加预约公聊
     * @param reqUid 目标uid
     */
    abstract fun addSubscribePublicChat(reqUid: String)

}
