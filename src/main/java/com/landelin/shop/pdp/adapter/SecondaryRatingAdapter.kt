/*
 * Draws each secondary rating as a read-only seek bar out of 5, with a title, end labels and a
 * one-decimal value. A runnable posted 50 ms after binding measures the bar and sizes the progress
 * drawable's bounds to the average's share of its width. When that share is shorter than the full
 * width, ofInt and createAnimation grow the bounds from zero over one second.
 */
package com.landelin.shop.pdp.adapter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.extensions.toTitleCase
import com.landelin.core.rating.model.SecondaryRatingData
import com.landelin.shop.databinding.ItemProductSecondaryRatingBinding

class SecondaryRatingAdapter : BaseListAdapter<SecondaryRatingData, ItemProductSecondaryRatingBinding>() {

    override fun bindItem(binding: ItemProductSecondaryRatingBinding, item: SecondaryRatingData, position: Int) {
        binding.ratingSeekBar.max = 5
        binding.ratingSeekBar.isClickable = false
        // Progress truncates the average, so 3.8 gives 3 while ratingValue shows 3.8.
        binding.ratingSeekBar.progress = item.averageOverallRating.toInt()
        // Any title containing fit, in any letter case, is shown as plain Fit.
        val title = if (item.title.contains("Fit", ignoreCase = true)) "Fit" else item.title
        binding.ratingTitle.text = title
        binding.minLabel.text = item.minLabel?.toTitleCase()
        binding.maxLabel.text = item.maxLabel?.toTitleCase()
        binding.ratingValue.text = String.format("%.1f", item.averageOverallRating)
        // Consuming every touch keeps the shopper from dragging the thumb.
        binding.ratingSeekBar.setOnTouchListener { _, _: MotionEvent -> true }
        binding.ratingSeekBar.postDelayed({
            // Masking drops the state bits, leaving the width in pixels; a bar that has not been
            // measured yet gives 0.
            val adjustedWidth = binding.ratingSeekBar.measuredWidthAndState
                .and(View.MEASURED_SIZE_MASK)
            // Width 500, max 5 and average 3.4 give 100 × 3.4 = 340. Below the width the fill
            // animates; when the two are equal, as with width 0, only the bounds are set; a larger
            // value keeps the bounds already set.
            val speed = ((adjustedWidth.toFloat() / binding.ratingSeekBar.max) * item.averageOverallRating).toInt()
            val averageWidth = Rect(
                0, 0,
                (adjustedWidth / binding.ratingSeekBar.max.toFloat() * item.averageOverallRating).toInt(),
                binding.ratingSeekBar.height
            )
            binding.ratingSeekBar.progressDrawable.bounds = averageWidth
            if (adjustedWidth > speed) {
                createAnimation(ofInt(binding, adjustedWidth, speed))?.start()
            } else if (adjustedWidth == speed) {
                binding.ratingSeekBar.progressDrawable.bounds = averageWidth
            }
        }, 50)
    }

    override fun createBinding(parent: ViewGroup): ItemProductSecondaryRatingBinding {
        return ItemProductSecondaryRatingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * Easing and the 1000 ms duration are applied only to an ObjectAnimator, which ofInt always
     * returns; otherwise the result is null, and the caller's ?.start() does nothing.
     */
    private fun createAnimation(animator: ValueAnimator?): ObjectAnimator? {
        (animator as? ObjectAnimator)?.let {
            it.interpolator = FastOutSlowInInterpolator()
            it.duration = 1000
            return it
        }
        return null
    }

    /**
     * This animates the fill from zero up to speed, a pixel width; adjustWidth is the full width.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun ofInt(binding: ItemProductSecondaryRatingBinding, adjustWidth: Int, speed: Int): ValueAnimator? {
        return ObjectAnimator.ofInt(
            binding,
            "progress",
            0, speed,
        ).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Collapsing the fill to zero width at the start hides the full-average bounds
                    // that were set before the animation.
                    binding.ratingSeekBar.progressDrawable.bounds = Rect(
                        0, 0, 0,
                        binding.ratingSeekBar.height
                    )
                }
                override fun onAnimationEnd(animation: Animator) { }
                override fun onAnimationCancel(animation: Animator) { }
                override fun onAnimationRepeat(animation: Animator) { }
            })
            // Each frame moves the fill's right edge to the current animated pixel value, for
            // example from 0 up to 340.
            addUpdateListener { animation ->
                val previousProgress = animation.animatedValue as Int
                binding.ratingSeekBar.progressDrawable.bounds = Rect(
                    0, 0,
                    previousProgress,
                    binding.ratingSeekBar.height
                )
            }
        }
    }
}
