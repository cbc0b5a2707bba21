/*
 * Declares one call that shows a toast with a reason, gravity and x and y offsets.
 */
package com.yy.mobile.livebizwrapper.chatscreen

interface IPublicChatScreenToastCore {

    fun showToast(
        reason: String,
        gravity: Int,
        xOffset: Int,
        yOffset: Int
    )

}
