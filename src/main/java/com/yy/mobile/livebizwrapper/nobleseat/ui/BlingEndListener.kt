/*
 * When the sweep animation ends, replaces the text paint's moving gradient with a fixed one and
 * asks the TextView to redraw.
 */
package com.yy.mobile.livebizwrapper.nobleseat.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.widget.TextView

class BlingEndListener(private val finalWidth : Float, private val paint: Paint,
                                private val tv: TextView) : AnimatorListenerAdapter(){
    override fun onAnimationEnd(animation: Animator) {
        // Both stops use the same color, so the text draws evenly across 0 to finalWidth, and
        // CLAMP extends that color past the range.
        val linearGradient = LinearGradient(0 + 0F, 0F, finalWidth + 0F, 0F, Color.parseColor("#000000"), Color.parseColor("#000000"), Shader.TileMode.CLAMP)
        paint.shader = linearGradient
        tv.postInvalidate()
    }
}
