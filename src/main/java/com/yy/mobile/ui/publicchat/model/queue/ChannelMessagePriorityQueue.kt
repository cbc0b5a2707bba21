/*
 * Bounded blocking hand-off queue of at most 100 messages: add never blocks, and next blocks the
 * caller until a message arrives.
 */
package com.yy.mobile.ui.publicchat.model.queue

import com.yymobile.core.channel.ChannelMessage

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue

class ChannelMessagePriorityQueue : ChannelMessageQueue {

    private val mPriorityQueue: BlockingQueue<ChannelMessage> = ArrayBlockingQueue(100)

    override fun add(msg: ChannelMessage): Boolean {
        // When 100 messages are already queued, offer returns false and the message is dropped.
        return mPriorityQueue.offer(msg)
    }

    override fun next(): ChannelMessage {
        return mPriorityQueue.take()
    }

    override fun takeAll(): List<ChannelMessage> {
        throw NotImplementedError("No implementation in ChannelMessagePriorityQueue")
    }

    override fun size(): Int {
        return mPriorityQueue.size
    }

    override fun clear() {
        mPriorityQueue.clear()
    }
}
