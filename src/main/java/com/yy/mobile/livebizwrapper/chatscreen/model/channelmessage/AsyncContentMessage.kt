/*
 * Holds a title, description, cover, an optional TinyVideoPushInfo and a fromType (default 0) as
 * mutable ChannelMessage data; every property can be left at its default.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage

import com.yy.sv.recommend.tianmu.protocol.nano.TinyVideoPush
import com.yymobile.core.channel.ChannelMessage

data class AsyncContentMessage(
        var showTitle: String? = null,
        var showDesc: String? = null,
        var cover: String? = null,
        var tinyVideoPushInfo: TinyVideoPush.TinyVideoPushInfo? = null,
        var fromType: Int = 0
) : ChannelMessage()
