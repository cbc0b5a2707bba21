/*
 * Runs a worker thread that blocks on the wait queue, parses each message with the IParser and
 * reports successes to ParseResultListener, logging failures. The volatile isStop flag is shared
 * between caller and worker: startWork clears it and starts the thread, and stopWork sets it and
 * interrupts the thread to wake a blocked queue.next().
 */
package com.yy.mobile.ui.publicchat.model.dispatcher

import com.duowan.mobile.livebasebiz.publicmessage.IParser
import com.yy.mobile.ui.publicchat.model.queue.ChannelMessageQueue
import com.yy.mobile.util.log.MLog
import com.yymobile.core.channel.ChannelMessage

class ParseDispatcher() : Thread(), IDispatcher{
    companion object {
        const val TAG = "ParseDispatcher"
    }

    private var defaultParser: IParser? = null
    private lateinit var queue: ChannelMessageQueue
    private lateinit var listener: ParseResultListener

    @Volatile
    private var isStop = true

    override fun startWork() {
        MLog.info(TAG, "ParseDispatcher start work")
        isStop = false
        // A Thread can be started only once, so a stopped dispatcher cannot be restarted and a new
        // instance is needed.
        start()
    }
    override fun stopWork() {
        isStop = true
        // Any message taken after this point parses as false through the ?: fallback and is
        // dropped.
        defaultParser = null
        interrupt()
        MLog.info(TAG, "ParseDispatcher stop work")
    }

    override val isWorking: Boolean
        get() = super.isAlive() && !isStop

    override fun run() {
        MLog.info(TAG, "parseThread working...")
        while (!isStop) {
            try {
                val msg = queue.next()
                MLog.debug(TAG, "parse begin")
                val success = defaultParser?.parse(msg) ?: false
                MLog.debug(TAG, "parse end: $success")
                if (success){
                    listener?.onParseSuccess(msg)
                }else{
                    MLog.info(TAG, "parse message error")
                }
            } catch (e: InterruptedException) {
                // An interrupt while still running is swallowed and the loop keeps waiting, so
                // only a stop request ends the thread, and it restores the interrupt flag first.
                if (isStop) {
                    MLog.info(TAG, "quit parseDispatcher thread")
                    Thread.currentThread().interrupt()
                    isStop = true
                    return
                }
            } catch (e: Exception) {
                MLog.error(TAG, "parse message exception ", e)
            }
        }
        isStop = true
        MLog.info(TAG, "parseThread end...")
    }

    /**
     * Fills the parser, queue and listener before startWork, and names the thread for logs.
     */
    constructor(defaultParser: IParser, waitQueue: ChannelMessageQueue, listener: ParseResultListener) : this() {
        name = "ParseDispatcher"
        this.defaultParser = defaultParser
        this.queue = waitQueue
        this.listener = listener
        MLog.info(TAG, "ParseDispatcher created")
    }

    interface ParseResultListener{
        fun onParseSuccess(message: ChannelMessage)
    }
}
