/*
 * Event flags: by default isCanceled is true and byUser is false.
 */
package com.yy.mobile.livebizwrapper.slidefunction.events

data class CancelCallUpEvent(val isCanceled: Boolean = true, val byUser: Boolean = false)
