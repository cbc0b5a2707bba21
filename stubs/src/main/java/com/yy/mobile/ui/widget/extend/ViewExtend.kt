// Stand-in for the host's view extension safelyClicks: a click listener that lets through one
// click and drops further clicks within the next 500 ms (double taps).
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
