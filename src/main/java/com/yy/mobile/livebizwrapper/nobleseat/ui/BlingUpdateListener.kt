/*
 * On every animator frame, shifts a two-color gradient along the x axis of the text paint and
 * redraws the TextView, so the colors sweep across the text.
 */
package com.yy.mobile.livebizwrapper.nobleseat.ui

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.widget.TextView

internal class BlingUpdateListener(private val finalWidth : Float, private val paint: Paint,
                                    private val tv: TextView) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        val x = animation.animatedValue as Float
        // Both ends move by x: with finalWidth 200 and x 50 the gradient spans 50 to 250, and
        // MIRROR reflects it outside that span.
        val linearGradient = LinearGradient(0 + x, 0F, finalWidth + x, 0F, Color.parseColor("#ffffff"), Color.parseColor("#000000"), Shader.TileMode.MIRROR)
        paint.shader = linearGradient
        tv.postInvalidate()
    }
}
