/*
 * Wraps one MergeChannelMessage as an immutable event payload and adds no logic of its own.
 */
package com.yy.mobile.livebizwrapper.chatscreen.event

import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.MergeChannelMessage

class EnterMessageShowEvent (val mergeChannelMessage: MergeChannelMessage)
