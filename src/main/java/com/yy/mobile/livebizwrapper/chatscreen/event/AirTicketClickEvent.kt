/*
 * Holds two Long channel ids, topSid and subSid, as an immutable event payload with no behaviour
 * of its own.
 */
package com.yy.mobile.livebizwrapper.chatscreen.event

class AirTicketClickEvent(val topSid: Long, val subSid: Long)
