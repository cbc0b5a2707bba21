/*
 * Delivers parsed messages to the UI in batches: a timer reads resultQueue.takeAll() every 500 ms
 * off the main thread, skips empty lists and hands the rest to DeliveryCallback on the Android
 * main thread. The live subscription is the only state, and isWorking reports whether it exists.
 */
package com.yy.mobile.ui.publicchat.model.dispatcher

import com.yy.mobile.ui.publicchat.model.queue.ChannelMessageQueue
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.channel.ChannelMessage

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * <p>
 * 主线程更新消息分发
 * </p>
 */
class DeliveryDispatcher(private val resultQueue: ChannelMessageQueue,
                         private val deliveryCallback: DeliveryCallback) : IDispatcher {
    companion object {
        const val TAG = "DeliveryDispatcher"
    }

    @Volatile
    private var mDispatcherDisposable: Disposable? = null

    override fun startWork() {
        // A second startWork while a subscription exists does nothing, so there is never more than
        // one timer.
        if (isWorking) return
        MLog.info(TAG, "DeliveryDispatcher Start")
        // The first tick fires at once (delay 0), and interval emits on RxJava's computation
        // scheduler, so takeAll runs there.
        mDispatcherDisposable = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .map { resultQueue.takeAll() }
                .filter { it.isNotEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { deliveryCallback.timeToUpdateData(it) },
                        RxUtils.errorConsumer(TAG))
    }

    override fun stopWork() {
        MLog.info(TAG, "DeliveryDispatcher Stop")
        // This runs on the caller's thread, before disposal, so the UI gets an empty list as its
        // last update.
        deliveryCallback.timeToUpdateData(emptyList())
        RxUtils.dispose(mDispatcherDisposable)
        mDispatcherDisposable = null
    }

    override val isWorking: Boolean
        get() = mDispatcherDisposable != null

    interface DeliveryCallback {
        fun timeToUpdateData(messageList: List<ChannelMessage>)
    }
}
