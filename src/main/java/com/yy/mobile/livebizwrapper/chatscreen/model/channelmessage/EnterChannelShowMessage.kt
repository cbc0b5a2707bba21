package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage

import com.yymobile.core.channel.ChannelMessage

/**
 * 进场特效 车图、星图
 *
 */

data class EnterChannelShowMessage(
        val lightUrl: String,
        val carUrl: String,
        val tips: String,
        val carId: Long) : ChannelMessage()
