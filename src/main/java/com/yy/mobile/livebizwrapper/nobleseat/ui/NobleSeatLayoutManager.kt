/*
 * Linear layout manager whose smooth scrolls use a scroller with a fixed speed per pixel in place
 * of the default one.
 */
package com.yy.mobile.livebizwrapper.nobleseat.ui

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

public class NobleSeatLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override
    fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override
            fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Gives milliseconds per pixel. At 480 dpi each pixel takes 150/480 = 0.3125 ms,
                // so a 1000-pixel scroll lasts about 312 ms.
                return 150f / displayMetrics.densityDpi
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

}
