/*
 * Supplies the online-count display: icon resources that switch to fire variants when the store's
 * newHotRankValue equals 1, the current sub-channel's online count, and a heat string kept in one
 * shared instance.
 */
package com.yy.mobile.livebizwrapper.programinfo.presenter

import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.yy.mobile.baseapi.model.store.YYState
import com.yy.mobile.baseapi.model.store.YYStore
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.util.log.MLog

/**
 * 在线人数处理类
 * @description 　处理在线人数的组件
 *
 */
open class OnlineUsersHandle {

    companion object {
        const val TAG = "OnlineUsersHandle"
        private var sInstance: OnlineUsersHandle? = null

        /**
         * Creates the instance on the first call and returns that same one afterwards; nothing
         * here resets it.
         */
        fun instance(): OnlineUsersHandle {
            if (sInstance == null) {
                sInstance = OnlineUsersHandle()
            }
            return sInstance!!
        }
    }

    /**
     * Stays "0" until updateHeatValue is called; getHeatValue returns whatever string was last
     * stored, without checking it.
     */
    private var heatValue = "0"

    fun getOnlineIconRes(): Int {
        return if (isShowFireIcon()) {
            R.drawable.icon_live_online_heat_act
        } else {
            R.drawable.live_online_icon
        }
    }

    fun getGuideOnlineIconRes(): Int {
        return if (isShowFireIcon()) {
            R.drawable.ico_stream_persons_heat_act
        } else {
            R.drawable.ic_audience_num
        }
    }

    fun getSubChannelIconRes(): Int {
        return if (isShowFireIcon()) {
            R.drawable.icon_paly_number_heat_act
        } else {
            R.drawable.livebiz_icon_paly_number
        }
    }

    fun getOnlineCount(): Int {
        // Looks up the current channel's subSid and asks the same API for that sub-channel's
        // online count.
        return ChannelApi.Factory.get().getSubChannelOnlineCount(ChannelApi.Factory.get().currentChannelInfo.subSid)
    }

    fun isShowFireIcon(): Boolean {
        val newHotRankValue = (YYStore.INSTANCE.state as YYState).newHotRankValue
        MLog.debug(TAG, "#isShowFireIcon newHotRankValue = %d", newHotRankValue)
        // Only exactly 1 selects the fire icons; 0, 2 or any other value keeps the normal ones.
        return 1 == newHotRankValue
    }

    fun updateHeatValue(value: String) {
        MLog.debug(TAG, "updateHeatValue $value")
        heatValue = value
    }

    fun getHeatValue(): String {
        return heatValue
    }
}
