/*
 * Shared contract for the parse wait queue and the result queue used by the dispatchers.
 */
package com.yy.mobile.ui.publicchat.model.queue

import com.yymobile.core.channel.ChannelMessage

/**
 * <p>
 * 解析消息队列
 * </p>
 */
interface ChannelMessageQueue {

    fun add(msg: ChannelMessage): Boolean

    operator fun next(): ChannelMessage

    fun takeAll(): List<ChannelMessage>

    fun clear()

    fun size(): Int
}
