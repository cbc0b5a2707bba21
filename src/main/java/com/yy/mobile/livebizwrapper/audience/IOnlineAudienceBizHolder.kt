/*
 * Base type for online-audience holders. Subclasses must handle mic clicks. The leave-channel
 * hooks, the validity check and the slide-guide check have defaults that do nothing, return false
 * or return true. The class is also a LifecycleObserver and an EventCompat.
 */
package com.yy.mobile.livebizwrapper.audience

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.livebizwrapper.component.BaseLiveBizComponentHolder
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot

abstract class IOnlineAudienceBizHolder : BaseLiveBizComponentHolder(), LifecycleObserver, EventCompat  {

    abstract fun doOnlineMicClick(root: IComponentRoot?, fragmentManager: FragmentManager?)

    /**
     * The base version never leaves the channel and always reports false, so holders that support
     * leaving must override it.
     */
    open fun onLeaveChannel(showOnMicDialog: Boolean, resetSlipParamsAfterSuccess: Boolean, extendInfo: Map<String, String>?): Boolean = false

    open fun leaveChannelDirect() {}

    /**
     * 判断对象是否被使用
     */
    open fun isValid(): Boolean = true

    open fun isCanShowSlideChannelGuide(): Boolean = false
}
