/*
 * Animates a progress bar's layout width linearly from its width at construction to a target
 * width. Each frame reports the new width to a listener, then applies it and requests layout.
 */
package com.landelin.reusuableui.snapshot.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class ResizeProgressAnimation(
    view: ProgressBar,
    private val targetWidth: Int,
    private val listener: OnAnimationListener
) : Animation() {
    private val view: View = view
    /**
     * The start width is read once, when the animation is built, so a bar that has not been laid
     * out yet starts from 0.
     */
    private val startWidth: Int = view.width

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // For example, with a start of 100, a target of 300 and an interpolated time of 0.5, the
        // width is 100 + 100 = 200.
        val newWidth = startWidth + ((targetWidth - startWidth) * interpolatedTime).toInt()
        listener.onWidthChanged(newWidth)
        view.layoutParams.width = newWidth
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }

    interface OnAnimationListener {
        /**
         * Animated width callback
         *
         * @param width new width size
         */
        fun onWidthChanged(width: Int)
    }
}
