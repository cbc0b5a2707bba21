/*
 * Event whose show flag is a var, so receivers may change it.
 */
package com.yy.mobile.livebizwrapper.slidefunction.events

data class MoreEntryRedDotStatusChangeEvent(var show : Boolean)
