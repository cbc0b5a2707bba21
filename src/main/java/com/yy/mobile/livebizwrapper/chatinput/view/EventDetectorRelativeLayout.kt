/*
 * Handles every touch on this layout itself and always returns true, so it keeps getting the rest
 * of each gesture after the down. Down, move and up events are passed on to the public screen view
 * held by the chat emotion core. A down stores its position and time and posts a touch event on
 * the bus. An up is passed on as a cancel and then checked against the stored down to see if it
 * was a tap; a tap hides the input view's pop. An up inside the share bubble's rectangle posts a
 * bubble click event.
 */
package com.yy.mobile.livebizwrapper.chatinput.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import com.duowan.mobile.livebasebiz.basicfunction.IShareBubbleCore
import com.duowan.mobile.livebasebiz.events.ClickShareBubbleEvent
import com.duowan.mobile.livebasebiz.events.ClickShareTouchEvent
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore
import com.yy.mobile.RxBus
import com.yy.mobile.memoryrecycle.views.YYRelativeLayout
import com.yymobile.core.CoreFactory

import mobile.yy.com.toucheventbus.TouchEventHandlerUtil

class EventDetectorRelativeLayout : YYRelativeLayout {
    /**
     * Position and wall-clock time of the latest down, read by isPerformClick when the matching up
     * arrives.
     */
    private var downX = 0f
    private var downY = 0f
    private var downTime: Long = 0
    /**
     * Set through setInputView; while it is null, a tap hides nothing.
     */
    private var inputView: IPublicScreenInputView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = if (event != null) event.getX() else 0f
                downY = if (event != null) event.getY() else 0f
                downTime = System.currentTimeMillis()
                val iChatEmotionCore = CoreFactory.getCore(IChatEmotionCore::class.java)
                if (iChatEmotionCore != null) {
                    iChatEmotionCore.getPublicScreenView()?.dispatchTouchEvent(event)
                }
                RxBus.getDefault().post(ClickShareTouchEvent())
            }

            MotionEvent.ACTION_UP -> {
                // The event's action is changed in place, so the public screen view sees the
                // gesture cancelled rather than completed, and the rest of this branch reads the
                // event as a cancel.
                event.action = MotionEvent.ACTION_CANCEL
                val iChatEmotionCore = CoreFactory.getCore(IChatEmotionCore::class.java)
                if (iChatEmotionCore != null) {
                    iChatEmotionCore.getPublicScreenView()?.dispatchTouchEvent(event)
                }
                if (isPerformClick(event)) {
                    inputView?.hidePop()
                }
                val shareBubbleCore = CoreFactory.getCore(IShareBubbleCore::class.java)
                // The bubble rectangle is checked against rawX/rawY, which are screen coordinates,
                // not the view-local x/y used for the tap check.
                val rect = shareBubbleCore.getBubbleRect()
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                if (rect.contains(x, y)) {
                    RxBus.getDefault().post(ClickShareBubbleEvent(true))
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val iChatEmotionCore = CoreFactory.getCore(IChatEmotionCore::class.java)
                if (iChatEmotionCore != null) {
                    iChatEmotionCore.getPublicScreenView()?.dispatchTouchEvent(event)
                }
            }
        }

        return true
    }

    fun setInputView(inputView: IPublicScreenInputView) {
        this.inputView = inputView
    }


    /**
     * A tap needs both a short move and a quick release. If the scaled slop were 24 px, a 5 px
     * move let go after 200 ms counts as a tap, but a 30 px drag does not.
     */
    private fun isPerformClick(event: MotionEvent): Boolean {
        val upX = event.getX()
        val upY = event.y
        val distance = TouchEventHandlerUtil.distance(upX, upY, downX, downY)
        val timeCost = System.currentTimeMillis() - downTime
        val config = ViewConfiguration.get(context)
        return distance < config.scaledTouchSlop && timeCost < ViewConfiguration.getLongPressTimeout()
    }
}
