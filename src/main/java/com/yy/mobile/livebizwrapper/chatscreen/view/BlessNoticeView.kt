/*
 * Shows bless notices one at a time, sliding each in from the left and removing it after a fixed
 * delay. onBlessNotice queues new text, and postShowEventIfNeed schedules showTipIfNeed after 100
 * ms on a main-thread handler. showTipIfNeed takes the next entry, animates it in and starts the
 * hide timer; when that timer fires, the hide step clears the view and schedules the next entry.
 * Landscape orientation or plus mode drops all queued and shown notices. Attaching and detaching
 * bind and unbind bus events and cancel pending timers.
 */
package com.yy.mobile.livebizwrapper.chatscreen.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.livebizwrapper.chatscreen.event.BlessEvent
import com.yy.mobile.livebizwrapper.chatscreen.event.PublicMessageVisilibityEventArgs
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.yymobile.core.utils.PublicMessagePlusManager
import java.util.LinkedList

class BlessNoticeView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), EventCompat {

    /**
     * A FIFO of texts waiting to be shown; empty texts, and text equal to the notice on screen,
     * are never added.
     */
    private val queue = LinkedList<String>()

    /**
     * True from showTipIfNeed until hideRunnable runs; while it is true, postShowEventIfNeed
     * schedules nothing, so queued entries wait.
     */
    internal var isShowing = false

    /**
     * Cleared on hide, so the same text arriving later is queued as a new notice instead of
     * extending a hidden one.
     */
    internal var showingContent: String = ""

    /**
     * Runs on the main looper so the runnables can touch views; every reset cancels all its
     * callbacks at once.
     */
    private val customerHandler = Handler(Looper.getMainLooper())

    private val hideRunnable  = object :Runnable{
        override fun run() {
            removeAllViews()
            // isShowing must be false before postShowEventIfNeed, otherwise the next queued notice
            // would never be scheduled.
            isShowing = false
            postShowEventIfNeed()
            showingContent = ""
        }
    }

    private val runnable = object: Runnable{
        override fun run() {
            showTipIfNeed()
        }
    }

    private var mEventBinder: EventBinder<BlessNoticeView>? = null

    override fun onEventBind() {
        if(mEventBinder == null) {
            mEventBinder = `BlessNoticeView$$EventBinder`()
        }
        mEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        if(mEventBinder != null) {
            mEventBinder?.unBindEvent()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clears timers left from an earlier attachment, then restarts the hide timer of a notice
        // still showing, or the show of the next queued one.
        customerHandler?.removeCallbacksAndMessages(null)
        if (isShowing) startHideTimer() else postShowEventIfNeed()
        onEventBind()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the timers are cancelled; isShowing is kept, so onAttachedToWindow can tell whether
        // to restart the hide timer.
        customerHandler?.removeCallbacksAndMessages(null)
        onEventUnBind()
    }

    constructor(context: Context?) : this(context, null)

    /**
     * Only landscape clears state; switching back to portrait leaves the view empty until new
     * notices arrive.
     */
    fun onOrientationChanged(isLandscape: Boolean) {
        if (isLandscape) {
            isShowing = false
            queue?.clear()
            customerHandler?.removeCallbacksAndMessages(null)
            removeAllViews()
        }
    }

    @BusEvent
    fun recPublicMessageVisilibityEvent(args:PublicMessageVisilibityEventArgs){
        if(args.isPlusMode){
            isShowing = false
            queue?.clear()
            customerHandler?.removeCallbacksAndMessages(null)
            removeAllViews()
        }
    }

    @BusEvent
    fun onBlessNotice(args : BlessEvent){
       // Notices that arrive while plus mode is open are dropped, not queued.
       val isPlus = PublicMessagePlusManager.isOpenPlus(context)
       MLog.info("BlessNoticeView", "onBlessNotice: ${args.content} isPlus: $isPlus")
       if(!TextUtils.isEmpty(args.content) && !isPlus){
           // A repeat of the text on screen keeps the notice up longer by restarting its hide
           // timer, instead of queueing a duplicate.
           if(TextUtils.equals(args.content, showingContent)){
               startHideTimer()
           }else{
               queue.offer(args.content)
               postShowEventIfNeed()
           }
       }
    }

    fun postShowEventIfNeed(){
        if(!isShowing){
            customerHandler?.apply {
                // Removing the pending show first makes a burst of notices produce a single show
                // 100 ms after the last one.
                removeCallbacks(runnable)
                postDelayed(runnable, 100)
            }
        }
    }

    fun getRunnable() : Runnable{
        return runnable
    }

    fun showTipIfNeed(){
        // poll returns null when the queue is empty, and TextUtils.isEmpty treats null as empty,
        // so nothing is shown.
        val content = queue.poll()
        if(!TextUtils.isEmpty(content)){
            MLog.info("BlessNoticeView", "showTip")
            showingContent = content
            isShowing = true
            val inflate = LayoutInflater.from(context).inflate(R.layout.bless_tip_layout, this, false)
            val tipTextView = inflate.findViewById<TextView>(R.id.bless_tv)
            tipTextView.text = content
            removeAllViews()
            addView(inflate)
            val width = ScreenUtil.getInstance().widthPixels.toFloat()
            // The layout starts one full screen width to the left and slides to its place over 800
            // ms; fillAfter keeps it at the end position.
            val translateAnimation = TranslateAnimation(-width, 0f, 0f, 0f)
            translateAnimation.fillAfter = true
            translateAnimation.duration = 800
            translateAnimation.interpolator = AccelerateInterpolator()
            startAnimation(translateAnimation)

            startHideTimer()
        }

    }

    private fun startHideTimer(){
        customerHandler?.removeCallbacks(hideRunnable)
        // The delay works out to 15000 − 800 − 9700 = 4500 ms; removing the callback first keeps
        // only one hide pending.
        customerHandler?.postDelayed(hideRunnable, 15000 - 800 - 9700)
    }

}
