/*
 * Collects incoming chat messages, filters them, has them parsed, then hands parsed batches to one
 * listener. A message passed to add goes into a priority queue that a ParseDispatcher, built
 * around the current IParser, reads from. Each parsed message comes back through onParseSuccess,
 * is filtered again and is put into the result queue. From there the DeliveryDispatcher passes
 * batches to the listener's onParseResult. addParseListener must be called first, because it
 * installs the parser and schedules the parse dispatcher's creation; release,
 * onLeaveCurrentChannel and onJoinChannelSuccess switch intake off and back on through a shared
 * flag.
 */
package com.yy.mobile.livebizwrapper.chatscreen.parser

import com.duowan.mobile.livebasebiz.publicmessage.IParser
import com.yy.mobile.ui.publicchat.model.dispatcher.DeliveryDispatcher
import com.yy.mobile.ui.publicchat.model.dispatcher.IDispatcher
import com.yy.mobile.ui.publicchat.model.dispatcher.ParseDispatcher
import com.yy.mobile.ui.publicchat.model.queue.ChannelMessagePriorityQueue
import com.yy.mobile.ui.publicchat.model.queue.ChannelMessageQueue
import com.yy.mobile.ui.publicchat.model.queue.ResultMessageQueue
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import com.yymobile.core.channel.ChannelMessage
import java.lang.ref.WeakReference

/**
 * Registered with each ParseDispatcher it creates, so parsed messages return through
 * onParseSuccess.
 */
class PublicChatParseManager : ParseDispatcher.ParseResultListener {

    companion object{
        const val TAG = "PublicChatParseManager"

        /**
         * Created eagerly with the companion object; getInstance always returns this same object.
         */
        private val instance : PublicChatParseManager = PublicChatParseManager()
        fun getInstance() = instance
    }

    /**
     * Both intercept hooks default to false, so a listener that overrides only onParseResult lets
     * every message through.
     */
    interface ParseListener{

        fun onParseResult(messages: List<ChannelMessage>)

        /**
         * Returning true drops the message in allowAdd before it is queued, and this hook is asked
         * even while intake is switched off.
         */
        fun onInterceptBeforeParse(message: ChannelMessage) :Boolean = false

        /**
         * Returning true drops a message that has already been parsed, so it never reaches the
         * result queue.
         */
        fun onInterceptBeforeShow(message: ChannelMessage) :Boolean = false

    }

    /**
     * Stays null from addParseListener until startWorkTask runs on the main thread, and again
     * after release.
     */
    private var parseDispatcher : IDispatcher? = null
    /**
     * Created once in the constructor and kept across listeners; it is stopped on each reset and
     * restarted by onParseSuccess.
     */
    private var deliveryDispatcher : IDispatcher

    //解析队列
    private var waitParseQueue : ChannelMessageQueue = ChannelMessagePriorityQueue()
    //待显示队列
    private var resultQueue : ResultMessageQueue = ResultMessageQueue()

    /**
     * Held weakly, so this long-lived singleton does not keep the listener alive. Once it is
     * collected, results are dropped and both intercepts count as false.
     */
    private var curListener : WeakReference<ParseListener>? = null
    private var currentParser : IParser? = null
    /**
     * Starts false; addParseListener and onJoinChannelSuccess set it true, while release and
     * onLeaveCurrentChannel set it false.
     */
    private var canAddParseRequest = false

    constructor(){

        // The callback reads curListener at every delivery, so after a listener switch the next
        // batches go to the new listener.
        deliveryDispatcher = DeliveryDispatcher(resultQueue,object : DeliveryDispatcher.DeliveryCallback{
            override fun timeToUpdateData(messageList: List<ChannelMessage>) {
                curListener?.get()?.apply {
                    onParseResult(messageList)
                }
            }
        })
    }

    /**
     * Resets the pipeline for a new listener: it drops queued and parsed messages and stops both
     * dispatchers. The new parse dispatcher is only scheduled as an idle main-thread task, so
     * messages added before that task runs stay in waitParseQueue until the dispatcher is built on
     * that same queue.
     */
    fun addParseListener(parseListener : ParseListener, parser : IParser){

        MLog.info(TAG, "addParseListener $parseListener")

        curListener = WeakReference(parseListener)

        currentParser = parser

        waitParseQueue.clear()
        resultQueue.clear()
        deliveryDispatcher.stopWork()
        parseDispatcher?.apply {
            stopWork()
            parseDispatcher = null
        }

        YYTaskExecutor.postIdleRunnableToMainThread(startWorkTask)
        canAddParseRequest = true
    }

    fun clearPreData(){
        waitParseQueue.clear()
        resultQueue.clear()
    }

    /**
     * Releases the pipeline only when the argument is the current listener; a call for a listener
     * that has since been replaced does nothing.
     */
    fun removeParseListener(parseListener : ParseListener){
        if (curListener?.get() !== parseListener) return
        release()
    }

    private fun release(){
        MLog.info(TAG, "release ")

        canAddParseRequest = false

        // Cancels a start that has not run yet; because currentParser is cleared below, a start
        // that still ran would create nothing.
        YYTaskExecutor.removeRunnableFromMainThread(startWorkTask)

        parseDispatcher?.apply {
            stopWork()
            parseDispatcher = null
        }
        currentParser = null

        deliveryDispatcher?.stopWork()
        waitParseQueue?.clear()
        resultQueue?.clear()
    }

    /**
     * Only reopens intake; the delivery dispatcher restarts on the next successful parse.
     */
    fun onJoinChannelSuccess(){
        MLog.info(TAG, "onJoinChannelSuccess")
        canAddParseRequest = true
    }

    /**
     * Unlike release, this keeps the listener, the parser and the parse dispatcher, so intake
     * resumes after onJoinChannelSuccess without a new addParseListener.
     */
    fun onLeaveCurrentChannel(){
        MLog.info(TAG, "onLeaveChannel release")

        canAddParseRequest = false
        resultQueue.clear()
        waitParseQueue.clear()
        deliveryDispatcher.stopWork()

    }

    /**
     * Reads currentParser when it runs, not when it is posted, so a parser cleared by release
     * means no dispatcher is created.
     */
    private val startWorkTask = object: Runnable{
        override fun run() {
            currentParser?.apply {
                parseDispatcher = ParseDispatcher(currentParser!!, waitParseQueue, this@PublicChatParseManager)
                parseDispatcher?.startWork()
            }
        }

    }

    /**
     * Every accepted message calls startWork again, which is how delivery resumes after stopWork
     * calls elsewhere.
     */
    override fun onParseSuccess(message: ChannelMessage) {

        val isIntercept = curListener?.get()?.onInterceptBeforeShow(message) ?: false

        if(!isIntercept) {
                val result = resultQueue.add(message)
                if (result) {
                    deliveryDispatcher.startWork()
                } else {
                    MLog.warn(TAG, "add message error")
                }
            }else{
            if(MLog.isLogLevelAboveDebug()){
                MLog.debug(TAG, "intercept before show")
            }
        }
    }

    fun add(message: ChannelMessage){
        if(allowAdd(message)) {
            if (MLog.isLogLevelAboveDebug()) MLog.debug(TAG, "add parse request")
            waitParseQueue.add(message)
            makeSureParseDispatcherWorking()
        }
    }

    private fun allowAdd(message: ChannelMessage) : Boolean{

        if(curListener?.get()?.onInterceptBeforeParse(message) == true ) return false

        if(!canAddParseRequest) return false

        return true
    }

    /**
     * Does nothing while parseDispatcher is null; otherwise it replaces a dispatcher that reports
     * it is not working with a new one over the same queue.
     */
    private fun makeSureParseDispatcherWorking(){
        parseDispatcher?.apply {
            if(!isWorking){
                MLog.info(TAG, "add parse request, but parseDispatcher dead")
                parseDispatcher?.stopWork()
                if(currentParser != null) {
                    MLog.info(TAG, "recreate and try to restart")
                    parseDispatcher = ParseDispatcher(currentParser!!, waitParseQueue, this@PublicChatParseManager)
                    parseDispatcher?.startWork()
                }

            }
        }
    }


}
