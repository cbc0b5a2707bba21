/*
 * Declares a ChannelMessage subtype that adds no fields or behavior of its own.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage

import com.yymobile.core.channel.ChannelMessage

class AssistMessage : ChannelMessage()
