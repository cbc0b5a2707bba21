/*
 * Immutable event carrying a remaining time and a total remaining time.
 */
package com.yy.mobile.livebizwrapper.slidefunction.events

data class CallUpRemainTimeEvent(val remainTime: Long, val callUpTotalRemainTime: Long)
