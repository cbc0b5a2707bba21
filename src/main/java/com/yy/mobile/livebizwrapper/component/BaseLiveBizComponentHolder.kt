/*
 * Gives business components a lifecycle: bindLifecycle stores the activity and registers this
 * object as an observer, so the annotated callbacks run as the lifecycle moves. ON_CREATE binds
 * events, and ON_DESTROY clears the activity, unbinds events and sets hasDestroy. unBindLifecycle
 * removes the observer and runs onDestroy itself only when the lifecycle has not already done so.
 */
package com.yy.mobile.livebizwrapper.component

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.log.MLog

private const val TAG = "BaseLiveBizComponentHolder"

/**
 * 用来持有一些业务组件，在业务组件的基类中使用 lifecycle 能力
 */
abstract class BaseLiveBizComponentHolder: LifecycleObserver, EventCompat{

    private var activity: FragmentActivity? = null
    /**
     * Set at the end of onDestroy so teardown runs once, whether the lifecycle or unBindLifecycle
     * triggers it.
     */
    private var hasDestroy = false

    fun bindLifecycle(activity : FragmentActivity?,lifecycle: Lifecycle){
        this.activity = activity
        lifecycle.addObserver(this)
    }

    open fun getActivity(): FragmentActivity? {
        // The stored activity is returned only if ActivityCheckUtils accepts it; otherwise the
        // result is null.
        if(!ActivityCheckUtils.checkActivityValid(activity as Activity?)) {
            return null
        }

        return activity
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        MLog.info(TAG,"onCreate")
        onEventBind()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        MLog.info(TAG,"onResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
        MLog.info(TAG,"onStart")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
        MLog.info(TAG,"onPause")

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
        MLog.info(TAG,"onStop")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        MLog.info(TAG,"onDestroy")
        activity = null
        onEventUnBind()
        hasDestroy = true
    }

    override fun onEventBind() {

    }

    override fun onEventUnBind() {

    }
    
    protected fun showLoadingToast(){
        SingleToastUtil.showToast("业务加载中，请稍后")
    }

    fun unBindLifecycle(lifecycle : Lifecycle) {
        activity = null
        lifecycle.removeObserver(this)
        // The observer is already removed, so ON_DESTROY can no longer arrive; teardown runs here
        // only if it has not happened yet.
        if(!hasDestroy) {
            onDestroy()
        }
    }
}
