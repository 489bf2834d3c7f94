/*
 * RecyclerView asks this factory for one effect per edge, and every effect moves the same
 * RecyclerView. A pull on any edge therefore adds to the view's translation, and the spring-back
 * animates that translation back to zero.
 */
package com.landelin.reusuableui.utils

import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView

/**
 * Replaces the overscroll glow with a bounce: pulling past either end moves the list with the
 * finger (damped), and releasing or flinging into the edge springs it back into place.
 */
class RecyclerViewEdgeEffect : RecyclerView.EdgeEffectFactory() {

    override fun createEdgeEffect(recyclerView: RecyclerView, direction: Int): EdgeEffect {
        return object : EdgeEffect(recyclerView.context) {

            private val isHorizontal = direction == DIRECTION_LEFT || direction == DIRECTION_RIGHT
            /**
             * Bottom and right pulls move the list up or left, toward the finger, so their
             * translation is negative.
             */
            private val sign = if (direction == DIRECTION_BOTTOM || direction == DIRECTION_RIGHT) -1 else 1

            override fun onPull(deltaDistance: Float) {
                super.onPull(deltaDistance)
                handlePull(deltaDistance)
            }

            /**
             * The overload that also takes the touch position feeds the same translation, so both
             * pull paths move the list.
             */
            override fun onPull(deltaDistance: Float, displacement: Float) {
                super.onPull(deltaDistance, displacement)
                handlePull(deltaDistance)
            }

            private fun handlePull(deltaDistance: Float) {
                val size = if (isHorizontal) recyclerView.width else recyclerView.height
                // deltaDistance is the pull as a share of the view's size: a 0.05 pull on a 1000
                // px tall list at the bottom edge moves it by -1 * 1000 * 0.05 * 0.2 = -10 px.
                val delta = sign * size * deltaDistance * OVERSCROLL_TRANSLATION_MAGNITUDE
                if (isHorizontal) {
                    recyclerView.translationX += delta
                } else {
                    recyclerView.translationY += delta
                }
            }

            override fun onRelease() {
                super.onRelease()
                springBack()
            }

            override fun onAbsorb(velocity: Int) {
                super.onAbsorb(velocity)
                springBack()
            }

            private fun springBack() {
                // Both axes return to zero, whichever edge was pulled.
                recyclerView.animate().translationX(0f).translationY(0f)
                    .setDuration(SPRING_BACK_DURATION_MS).start()
            }

            // The list itself moves, so the glow is never drawn.
            override fun draw(canvas: android.graphics.Canvas?): Boolean = false
        }
    }

    private companion object {
        const val OVERSCROLL_TRANSLATION_MAGNITUDE = 0.2f
        const val SPRING_BACK_DURATION_MS = 250L
    }
}
