/*
 * Shows the view when its animation starts and sets it GONE when the animation ends, which Android
 * also calls after a cancel.
 */
package com.yy.mobile.livebizwrapper.nobleseat.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AlphaAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }
}
