/*
 * Runs when the list should go back to following new messages. It allows scrolling to the bottom
 * on the PublicScreenListView and asks the list to update. It then reports a statistic event with
 * the current user's uid.
 */
package com.yy.mobile.livebizwrapper.chatscreen.view

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.livebizwrapper.chatscreen.LiveStatistic
import com.yy.mobile.util.log.MLog

internal class ScrollToBottomClickTask(private val click: Boolean, private val listView: PublicScreenListView) : Runnable {

    override fun run() {
        MLog.debug("PublicScreenListView", "dispatchTouchEvent click=%b canScrollToBottom=true", click)
        // The flag is set before update() is called, so the update runs with scrolling to the
        // bottom allowed.
        listView.canScrollToBottom = true
        listView.update()
        LiveStatistic.liveChannelBaseProperty(LoginUtil.getUid(), "51001", "0049")
    }
}
