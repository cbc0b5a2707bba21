/*
 * Declares a ChannelMessage subtype with no added fields or behavior.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage

import com.yymobile.core.channel.ChannelMessage

class BscNoticeMessage: ChannelMessage()
