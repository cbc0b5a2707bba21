/*
 * Ties a holder to a Fragment's lifecycle as an annotation-driven observer, leaving the
 * chat-specific work to subclasses. bindLifecycle stores the fragment and registers the observer.
 * ON_CREATE then calls onEventBind, and ON_DESTROY clears the fragment before calling
 * onEventUnBind. The other events only log.
 */
package com.yy.mobile.livebizwrapper.chatinput

import android.app.Activity
import android.content.res.Configuration
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.livebizwrapper.chatscreen.parser.PublicChatBaseParser
import com.yy.mobile.util.log.MLog

private const val TAG = "IPublicMessageBizHolder"

abstract class IPublicMessageBizHolder : LifecycleObserver, EventCompat {

    protected var fragment: Fragment? = null
        private set
    fun bindLifecycle(activity: Fragment?, lifecycle: Lifecycle) {
        this.fragment = activity
        lifecycle.addObserver(this)
    }

    override fun onEventBind() {
        //do nothing
    }

    override fun onEventUnBind() {
        //do nothing
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        MLog.info(TAG, "onCreate")
        onEventBind()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        MLog.info(TAG, "onResume")
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    open fun onStart() {
        MLog.info(TAG, "onStart")
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
        MLog.info(TAG, "onPause")
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    open fun onStop() {
        MLog.info(TAG, "onStop")
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        MLog.info(TAG, "onDestroy")
        // The fragment is cleared before onEventUnBind, so subclass unbind code sees null.
        fragment = null
        onEventUnBind()
    }

    /**
     * Only detaches the observer; the stored fragment stays set and onEventUnBind is not called.
     */
    fun unBindLifecycle(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
    }

    abstract fun onDestroyView()

    abstract fun onVideoSizeChanged()

    abstract fun onConfigurationChanged(newConfig: Configuration)

    abstract fun initAssist(chatType: Int)

    abstract fun createPublicChatRevenueController(activity: Activity, revenueLayout: ViewGroup, parser: PublicChatBaseParser)
}
