/*
 * Defines how messages reach a barrage view: appending or inserting lists of channel messages,
 * plus switching its enlarge mode.
 */
package com.yy.mobile.livebizwrapper.chatscreen.view

import com.yymobile.core.channel.ChannelMessage

interface IBarrageView {

    fun appendMsg(data : List<ChannelMessage>)

    fun setEnlargeMode(enlarge:Boolean)

    fun insertMsg(data : List<ChannelMessage>)
}
