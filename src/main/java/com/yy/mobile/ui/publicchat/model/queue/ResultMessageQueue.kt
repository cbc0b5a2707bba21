/*
 * Holds parsed messages in a LinkedList, with add, next, takeAll and clear each locked on one sync
 * object.
 */
package com.yy.mobile.ui.publicchat.model.queue

import com.yy.mobile.util.log.MLog
import com.yymobile.core.channel.ChannelMessage

import java.util.LinkedList

/**
 * <p>
 * 消息结果队列
 * 1. 通过 sync 锁保证并发安全
 * 2. 队列达到300条时，丢弃最早的100条
 * </p>
 */
class ResultMessageQueue : ChannelMessageQueue{
    companion object{
        private const val TAG = "ResultMessageQueue"
    }
    private val sync = Object()
    private val queue = LinkedList<ChannelMessage>()

    override fun add(msg: ChannelMessage): Boolean = synchronized(sync) {
        // With 300 queued, the oldest 100 are cut before appending, so the size goes to 200 and
        // then 201.
        if (queue.size >= 300) {
            MLog.debug(TAG, "Trim result message queue")
            queue.subList(0, 100).clear()
        }
        queue.offer(msg)
    }

    override fun next(): ChannelMessage = synchronized(sync) {
        queue.poll()
    }

    override fun takeAll(): List<ChannelMessage> = synchronized(sync) {
        // Returns a copy and leaves the queue itself unchanged.
        queue.toList()
    }

    override fun size(): Int {
        return queue.size
    }

    override fun clear() = synchronized(sync) {
        queue.clear()
    }
}
