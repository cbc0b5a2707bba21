/*
 * Pairs a user id with an Int list position as an immutable event payload and has no logic.
 */
package com.yy.mobile.livebizwrapper.chatscreen.event

class OnLiveAnchorSubscribeMessageClickEvent(val uid: Long, val position: Int)
