/*
 * Carries one String of content as an immutable event payload; its empty body adds nothing.
 */
package com.yy.mobile.livebizwrapper.chatscreen.event

class ShowChatInputPopEvent(val content: String) {
}
