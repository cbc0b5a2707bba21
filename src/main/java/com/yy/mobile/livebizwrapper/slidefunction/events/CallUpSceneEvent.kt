/*
 * Event carrying a count; isShow is true when the caller omits it.
 */
package com.yy.mobile.livebizwrapper.slidefunction.events

data class CallUpSceneEvent(val callUpNum : Long, val isShow : Boolean = true)
