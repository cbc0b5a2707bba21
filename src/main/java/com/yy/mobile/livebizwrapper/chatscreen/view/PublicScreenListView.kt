/*
 * A RecyclerView that shows the public chat messages. It keeps them in the messages list, which
 * init hands to the adapter, and every update method edits that list in place and then notifies
 * the adapter. Touches run through onPreDispatchTouchEvent first. That pauses auto-scroll on a
 * down and turns it back on 3 seconds after the last move, up or cancel. When the up/down
 * experiment is hit, dispatchTouchEvent also finds the swipe direction. It passes horizontal
 * swipes, and vertical swipes at the list's edge, to mEventListener and returns false, which keeps
 * them away from RecyclerView. init must run before messages arrive, because the message methods
 * return early when the adapter is not an AbstractPublicScreenAdapter.
 */
package com.yy.mobile.livebizwrapper.chatscreen.view

import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.duowan.mobile.basemedia.api.template.ViewingRoomApi
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene
import com.duowan.mobile.livebasebiz.event.IPublicChatBroadcastClient_onTouchPublicChat_EventArgs
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore
import com.duowan.mobile.main.kinds.Kinds
import com.example.configcenter.Publess
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.livebizwrapper.abtest.SlideToLeftAbTest
import com.yy.mobile.livebizwrapper.abtest.SlideToRightAbTest
import com.yy.mobile.livebizwrapper.abtest.SlideToUpDownAbTest
import com.yy.mobile.livebizwrapper.chatscreen.AbstractPublicScreenAdapter
import com.yy.mobile.livebizwrapper.config.PublicScreenConfigData
import com.yy.mobile.livebizwrapper.slidefunction.events.IBasicFunctionClient_onHideScreenElementsView_EventArgs
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreFactory
import com.yymobile.core.channel.ChannelMessage

import io.reactivex.disposables.Disposable

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

import mobile.yy.com.toucheventbus.TouchEventHandlerUtil

class PublicScreenListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs),
        IBarrageView {

    /**
     * Given to the adapter by setItems in init and only ever changed in place (addAll, clear,
     * removal through an iterator), never reassigned, so the adapter and this view keep working on
     * one list.
     */
    val messages: MutableList<ChannelMessage> = arrayListOf()
    /**
     * Used only by setMsgAndScroll, for an append of small batches while auto-scroll is on; it is
     * told where the new items begin.
     */
    private val customAnimator = PublicScreenListItemAnimator().apply { view = this@PublicScreenListView }
    /**
     * Set to false on every touch down and back to true by the delayed runnable 3 seconds after
     * the gesture ends. While it is false, insertMsg stores messages without notifying the adapter
     * or scrolling.
     */
    var canScrollToBottom = true

    /**
     * The down time and position, written on every ACTION_DOWN. isPerformClick uses them to tell a
     * tap, and dispatchTouchEvent uses them to find the swipe direction and distance.
     */
    private var downTime = 0L
    private var downX = 0f
    private var downY = 0f

    /**
     * Holds at most one pending restore runnable, because each scheduling path first calls
     * removeCallbacksAndMessages(null). The no-argument Handler is bound to the looper of the
     * thread that builds the view.
     */
    private val updateHandler = Handler()

    private var configDisposable: Disposable? = null

    // 手势事件监听器
    var mEventListener: ((ev: MotionEvent) -> Unit)? = null
    /**
     * Called when a leftward swipe cannot be taken over, which tells the listener side the gesture
     * is abandoned.
     */
    var mEventCancelListener: (() -> Unit)? = null

    /**
     * Once set within a gesture, the hide-screen event is not posted again until the next down, up
     * or cancel resets it.
     */
    private var hasDisPatchEvent = false

    // 实验 slide to up and down
    private var isJudgeWay = false
    /**
     * Set once the direction is judged vertical and the list can still scroll that way. From then
     * on every move goes to RecyclerView, and the final up/cancel is not forwarded to
     * mEventListener.
     */
    private var isScrolled = false
    /**
     * The three experiment flags are read once in init. A change in an experiment only takes
     * effect on the next init.
     */
    private var isHitSlideUpDownAb = false
    // slide to left / right
    private var isHitSlideLeftAb = false
    private var isHitSlideRightAb = false

    /**
     * Direction of the current gesture, one of the WAY_ constants. It is reset to WAY_DEFAULT on
     * each down.
     */
    private var mMoveWay = WAY_DEFAULT
    private var mMoveDistance = 0.0
    /**
     * Upper bound passed to computeCurrentVelocity, from ViewConfiguration's maximum fling
     * velocity, set in init.
     */
    private var mMaximumVelocity: Float = 0f
    private var mVelocityTracker: VelocityTracker? = null

    companion object {
        private const val TAG = "PublicScreenListView"
        /**
         * Delay in milliseconds after the last touch before auto-scroll is turned back on and the
         * list is refreshed.
         */
        private const val SCROLL_REFRESH_DELAY = 3000L
        /**
         * Cap enforced only by insertMsg. setMsgAndScroll takes whatever full list it is given.
         */
        private const val MAX_COUNT = 200
        // 滑动方向
        private const val WAY_DEFAULT = 0
        private const val WAY_TO_TOP = 1
        private const val WAY_TO_BOTTOM = 2
        private const val WAY_TO_LEFT = 3
        private const val WAY_TO_RIGHT = 4
    }

    constructor(context: Context) : this(context, null) {
    }

    /**
     * data is the full current message list, not a delta. setMsgAndScroll compares it with
     * messages to decide how to refresh.
     */
    override fun appendMsg(data: List<ChannelMessage>) {
        setMsgAndScroll(data)
    }

    fun appendMsgAndScroll(data: List<ChannelMessage>, pos: Int) {
        setMsgAndScroll(data, pos)
    }

    /**
     * Appends data to the end and then drops the oldest entries beyond MAX_COUNT. For example, 195
     * stored plus 10 new gives 205, so 205 - 200 = 5 entries are removed from the front. The
     * adapter is refreshed and the list scrolled only when canScrollToBottom is true. Otherwise
     * the change shows up when the delayed update() runs.
     */
    override fun insertMsg(data: List<ChannelMessage>) {
        val adapter = adapter as? AbstractPublicScreenAdapter ?: return
        val oldSize = messages.size
        val affectCount = data.size
        var affectIndex = oldSize
        messages.addAll(data)
        if (messages.size > MAX_COUNT) {
            val beyondCount = messages.size - MAX_COUNT
            affectIndex = MAX_COUNT - data.size
            if (affectCount < 0) {
                affectIndex = oldSize
            }
            removeRange(0, beyondCount)
        }
        MLog.info(TAG, "insertMsg AllSize=${messages.size} size=${data.size}")
        if (canScrollToBottom) {
            adapter.notifyDataSetChanged()
        }
        if (canScrollToBottom) {
            scrollToBottom()
        }
    }

    /**
     * Removes size consecutive elements starting at fromIndex through one iterator. size must not
     * be more than the elements left after fromIndex, or next() throws NoSuchElementException.
     */
    private fun removeRange(fromIndex: Int, size: Int) {
        val iterator = messages.listIterator(fromIndex)
        repeat(size) {
            iterator.next()
            iterator.remove()
        }
    }

    /**
     * Registers this view with IChatEmotionCore while attached. The registration is cleared again
     * on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val core = CoreFactory.getCore(IChatEmotionCore::class.java)
        core.setPublicScreenView(this@PublicScreenListView)
    }

    /**
     * Resets everything tied to an attachment: it unregisters from the core, cancels any pending
     * restore runnable, turns auto-scroll back on, empties messages and disposes the config
     * subscription made in init. The adapter is not notified of the clear here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val core = CoreFactory.getCore(IChatEmotionCore::class.java)
        core.setPublicScreenView(null)
        updateHandler.removeCallbacksAndMessages(null)
        canScrollToBottom = true
        messages.clear()
        configDisposable?.dispose()
    }

    /**
     * Does nothing unless init has set an AbstractPublicScreenAdapter. Otherwise it changes the
     * adapter's mode and rebinds every row.
     */
    override fun setEnlargeMode(enlarge: Boolean) {
        val adapter = adapter as? AbstractPublicScreenAdapter ?: return
        adapter.setEnlarge(enlarge)
        adapter.notifyDataSetChanged()
    }

    /**
     * Full refresh followed by a jump to the last item. This is what the delayed restore runnables
     * run after a drag.
     */
    internal fun update() {
        adapter?.notifyDataSetChanged()
        scrollToBottom()
    }

    /**
     * Jumps without animation to the last adapter position. It does nothing when the adapter is
     * missing or empty.
     */
    private fun scrollToBottom() {
        adapter?.apply {
            if (itemCount > 0) {
                scrollToPosition(itemCount - 1)
            }
        }
    }

    /**
     * Returns true only when pos is in [0, itemCount). For example, with 5 items pos 4 scrolls and
     * pos 5 returns false. Both a missing adapter and an empty adapter return false.
     */
    private fun scrollToPos(pos: Int): Boolean {
        val adapter = adapter?.apply { if (itemCount <= 0) return false }
        if (0 <= pos && (adapter?.itemCount ?: 0) > pos) {
            scrollToPosition(pos)
            return true
        }
        return false
    }

    /**
     * Compares the head and tail of the new snapshot with the stored list using equals. A
     * different first message replaces the list and refreshes it fully. The same first message
     * with a different last one counts as an append of newSize - oldSize items at the end: for
     * example, 10 stored and 13 given notifies an insert at 10 with count 3. When both ends match,
     * the list is left as it is and only the scroll runs.
     */
    private fun setMsgAndScroll(data: List<ChannelMessage>, pos: Int = -1) {
        val adapter = adapter as? AbstractPublicScreenAdapter ?: return
        if (data.firstOrNull() != messages.firstOrNull()) {
            messages.clear()
            messages.addAll(data)
            adapter.notifyDataSetChanged()
        } else if (data.lastOrNull() != messages.lastOrNull()) {
            val oldSize = messages.size
            val newSize = data.size
            val affectCount = newSize - oldSize
            messages.clear()
            messages.addAll(data)
            if (pos >= 0) {
                // With an explicit target position the insert is shown without item animation.
                itemAnimator = null
                adapter.notifyItemRangeInserted(oldSize, affectCount)
            } else if (canScrollToBottom) {
                // Animation needs the config flag and a batch no larger than maxAnimationSize. For
                // example, with a max of 3, an append of 4 goes in without animation. When
                // auto-scroll is off, the list is replaced but the adapter is not notified here.
                val config = Publess.of(PublicScreenConfigData::class.java).getData()
                if (config.enableAnimation && affectCount <= config.maxAnimationSize) {
                    customAnimator.lastAddItemsBeginPosition = oldSize
                    itemAnimator = customAnimator
                } else {
                    itemAnimator = null
                }
                adapter.notifyItemRangeInserted(oldSize, affectCount)
            }
        }
        if (canScrollToBottom) {
            if (pos >= 0) {
                scrollToPos(pos)
            } else {
                scrollToBottom()
            }
        }
    }

    /**
     * onPreDispatchTouchEvent always runs first. The custom handling applies only when the up/down
     * experiment is hit and the chat input is not active. Every return false path skips super, so
     * RecyclerView neither scrolls nor sees that move.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        onPreDispatchTouchEvent(ev)
        if (isHitSlideUpDownAb) {
            val core = CoreFactory.getCore(IChatEmotionCore::class.java)
            if (!core.getChatInputState()) {
                when (ev.action) {
                    // Starts a new gesture: it clears the direction state and replaces any old
                    // tracker with a fresh one seeded with this down.
                    MotionEvent.ACTION_DOWN -> {
                        downX = ev.x
                        downY = ev.y
                        isScrolled = false
                        isJudgeWay = false
                        hasDisPatchEvent = false
                        mMoveWay = WAY_DEFAULT
                        mVelocityTracker?.recycle()
                        mVelocityTracker = VelocityTracker.obtain().apply { addMovement(ev) }
                        mEventListener?.invoke(ev)
                        (adapter as AbstractPublicScreenAdapter).forbiddenLongClick(false)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (!isScrolled) {
                            val detX = ev.x - downX
                            val detY = ev.y - downY
                            if (!isJudgeWay) {
                                // A move counts as vertical when |detY| is at least half of
                                // |detX|. For example, detX=40 and detY=25 gives 25 >= 20, so it
                                // is vertical, and a positive detY sets WAY_TO_TOP. As the code is
                                // written, a positive detX (finger moving right) sets WAY_TO_LEFT.
                                val isVertical = abs(detY) >= 0.5 * abs(detX) // 计算竖轴移动立即距离大于横向移动结局
                                mMoveWay = when {
                                    !isVertical -> { // 横向移动
                                        if (detX > 0) WAY_TO_LEFT else WAY_TO_RIGHT
                                    }
                                    else -> { // 竖向移动
                                        if (detY > 0) WAY_TO_TOP else WAY_TO_BOTTOM
                                    }
                                }

                                // Distance in pixels from the down point. Until it reaches 10dp
                                // the direction is worked out again on every move, and after that
                                // it is fixed for the gesture.
                                mMoveDistance =
                                    sqrt((abs(ev.x) - abs(downX)).toDouble().pow(2.0) + (abs(ev.y) - abs(downY)).toDouble().pow(2.0))
                                if (mMoveDistance >= ResolutionUtils.convertDpToPixel(10f, context)) {
                                    isJudgeWay = true
                                }
                            }
                            // The tracker is fed every event of the gesture from the down on, so the
                            // velocity is that of the swipe so far.
                            val velocityTracker = mVelocityTracker ?: VelocityTracker.obtain().also { mVelocityTracker = it }
                            velocityTracker.addMovement(ev)
                            // Velocity in pixels per second (the 1000 ms unit), capped at
                            // mMaximumVelocity.
                            velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity)
                            val velocityX = velocityTracker.xVelocity

                            MLog.info(TAG, "velocityX:$velocityX")
                            MLog.info(TAG, "mMoveWay:$mMoveWay")
                            // A fling needs a horizontal speed above both the touch slop and three
                            // times the system minimum fling velocity.
                            val isFling = abs(velocityX) >= ViewConfiguration.get(context).scaledTouchSlop &&
                                    abs(velocityX) > ViewConfiguration.get(context).scaledMinimumFlingVelocity * 3
                            if (mMoveWay == WAY_TO_LEFT || mMoveWay == WAY_TO_RIGHT) {
                                (adapter as AbstractPublicScreenAdapter).forbiddenLongClick(true)
                                // A leftward swipe that canScrollToLeft does not allow posts the
                                // hide-screen event at most once per gesture, and only for a
                                // fling. It then cancels the listener's gesture. A rightward
                                // swipe, or an allowed leftward one, is forwarded instead.
                                if (!canScrollToLeft() && mMoveWay == WAY_TO_LEFT) {
                                    if (isFling && !hasDisPatchEvent) {
                                        MLog.info(TAG, "slide publicScreen clean")
                                        RxBus.getDefault()
                                            .post(IBasicFunctionClient_onHideScreenElementsView_EventArgs(true))
                                        hasDisPatchEvent = true
                                    }
                                    mEventCancelListener?.invoke() // left or right swipe equal to gesture cancel
                                    return false
                                }
                                mEventListener?.invoke(ev)
                                hasDisPatchEvent = true
                                return false
                            } else if (mMoveWay == WAY_TO_TOP && !isScrolled) {
                                // True when the list is already at the top, so a downward drag
                                // cannot scroll it and is handed to the listener. If the list can
                                // scroll and the direction is judged, the rest of the gesture goes
                                // to RecyclerView.
                                val canSwipePre = !canScrollVertically(-1)
                                MLog.info(TAG, "canSwipePre:$canSwipePre")
                                if (canSwipePre) {
                                    if (isJudgeWay) (adapter as AbstractPublicScreenAdapter).forbiddenLongClick(true)
                                    mEventListener?.invoke(ev)
                                    hasDisPatchEvent = true
                                    return false
                                } else if (isJudgeWay) isScrolled = true
                            } else if (mMoveWay == WAY_TO_BOTTOM && !isScrolled) {
                                // The same as the top case, but for the bottom edge and an upward
                                // drag.
                                val canSwipeNext = !canScrollVertically(1)
                                MLog.info(TAG, "canSwipeNext:$canSwipeNext")
                                if (canSwipeNext) {
                                    if (isJudgeWay) (adapter as AbstractPublicScreenAdapter).forbiddenLongClick(true)
                                    mEventListener?.invoke(ev)
                                    hasDisPatchEvent = true
                                    return false
                                } else if (isJudgeWay) isScrolled = true
                            }
                        }
                        MLog.info(TAG, "default move")
                    }
                    // The listener gets the end of the gesture only if RecyclerView has not taken
                    // it over. The tracker is recycled and cleared so the next down starts fresh.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (!isScrolled) {
                            mEventListener?.invoke(ev)
                        }
                        isScrolled = false
                        hasDisPatchEvent = false
                        mVelocityTracker?.recycle()
                        mVelocityTracker = null
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 方便对事件拦截做一些处理
     * @param ev
     */
    private fun onPreDispatchTouchEvent(ev: MotionEvent) {
        // Runs for every touch, whatever the experiment state, so any touch pauses auto-scroll.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                MLog.debug(TAG, "dispatchTouchEvent canScrollToBottom=false")
                downX = ev.x
                downY = ev.y
                downTime = System.currentTimeMillis()
                canScrollToBottom = false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // After a tap the touch broadcast is not posted and the delayed refresh does not
                // scroll. After a drag, both the broadcast and the full update() run.
                isPerformClick(ev).also { performClick ->
                    updateHandler.removeCallbacksAndMessages(null)
                    updateHandler.postDelayed({
                        canScrollToBottom = true
                        // After a tap the flag is still restored and the list is refreshed, but
                        // no scroll is forced.
                        if (!performClick) {
                            update()
                        } else {
                            adapter?.notifyDataSetChanged()
                        }
                    }, SCROLL_REFRESH_DELAY)
                    if (!performClick) {
                        RxBus.getDefault().post(IPublicChatBroadcastClient_onTouchPublicChat_EventArgs())
                    }
                }
            }
            // Each move cancels and reschedules the restore, so it fires 3 seconds after the last
            // move. The final up/cancel reschedules it once more.
            MotionEvent.ACTION_MOVE -> {
                updateHandler.removeCallbacksAndMessages(null)
                updateHandler.postDelayed(object : Runnable {
                    override fun run() {
                        MLog.debug(TAG, "onPreDispatchTouchEvent move canScrollToBottom=true")
                        canScrollToBottom = true
                        update()
                    }
                }, SCROLL_REFRESH_DELAY)
            }
        }
    }

    /**
     * A tap means the up point is less than 10 from the down point and the touch lasted under 500
     * ms. For example, a 4-unit, 200 ms touch is a tap, and a 4-unit, 600 ms touch is not.
     */
    private fun isPerformClick(event: MotionEvent): Boolean {
        val cx = event.x
        val cy = event.y
        val dis = TouchEventHandlerUtil.distance(cx, cy, downX, downY)
        val duration = System.currentTimeMillis() - downTime
        return dis < 10 && duration < 500
    }

    private fun isContainsLoginUserMsg(data: List<ChannelMessage>): Boolean = data.isNotEmpty() && data[data.size - 1].uid == LoginUtil.getUid()
    /**
     * A leftward swipe can only be taken over in the entertainment scene, and only when the
     * slide-left experiment is hit.
     */
    private fun canScrollToLeft(): Boolean = isHitSlideLeftAb && ViewingRoomApi.Factory.get().getCurrentScene() == BaseViewScene.ENTERTAINMENT


    /**
     * Hands messages to the adapter before attaching it, so both share the list from the first
     * bind. stackFromEnd keeps a short list against the bottom edge. Item animation starts off and
     * is only turned on by setMsgAndScroll. The config subscription is disposed in
     * onDetachedFromWindow.
     */
    fun init(adapter: AbstractPublicScreenAdapter?) {
        adapter?.setItems(messages)
        setAdapter(adapter)
        this@PublicScreenListView.adapter
        val layoutManager = LinearLayoutManager(context, VERTICAL, false)
        layoutManager.stackFromEnd = true
        setLayoutManager(layoutManager)
        setHasFixedSize(true)
        itemAnimator = null
        configDisposable = Publess.of(PublicScreenConfigData::class.java).update()
        // 美图机型不开启渐变
        if (!Build.MODEL.contains("Meitu")) {
            isVerticalFadingEdgeEnabled = true
        }
        // Over-scroll is switched off, so the list shows no over-scroll effect at its edges.
        overScrollMode = OVER_SCROLL_NEVER
        isHitSlideUpDownAb = (Kinds.of(SlideToUpDownAbTest::class.java) as SlideToUpDownAbTest).isHit()
        isHitSlideLeftAb = (Kinds.of(SlideToLeftAbTest::class.java) as SlideToLeftAbTest).isHit()
        isHitSlideRightAb = (Kinds.of(SlideToRightAbTest::class.java) as SlideToRightAbTest).isHit()
        // Cached here because dispatchTouchEvent needs it on every move.
        mMaximumVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat()
    }
}
