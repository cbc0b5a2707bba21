// Stand-in for the host's view extensions: safelyClicks, a click listener that lets through one
// click and drops further clicks within the next 500 ms (double taps); gone() and visible().
package com.yy.mobile.ui.widget.extend

import android.os.SystemClock
import android.view.View

private const val SAFE_CLICK_INTERVAL_MS = 500L

fun View.safelyClicks(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= SAFE_CLICK_INTERVAL_MS) {
            last = now
            action(view)
        }
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
