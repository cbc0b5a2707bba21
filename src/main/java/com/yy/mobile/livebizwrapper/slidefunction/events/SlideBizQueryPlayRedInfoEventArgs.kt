/*
 * Event args with an optional tag, null unless a caller supplies one.
 */
package com.yy.mobile.livebizwrapper.slidefunction.events

data class SlideBizQueryPlayRedInfoEventArgs(var tag: String? = null)
