package com.landelin.reusuableui.snapshot.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.SnapShotProgressViewBinding
import com.landelin.reusuableui.snapshot.animation.ResizeProgressAnimation
import com.landelin.reusuableui.snapshot.viewmodel.SnapShotProgressViewModel

/**
 * Points bar of the rewards snapshot: the points balance inside its current 900-point band, with
 * a milestone every 300 points.
 */
class SnapShotProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ResizeProgressAnimation.OnAnimationListener {

    lateinit var snapShotProgressViewBinding: SnapShotProgressViewBinding
    lateinit var snapShotProgressViewModel: SnapShotProgressViewModel

    var currentPoints = 0
    var progressPoints = 0
    var progressPercentage = 0F
    var isAnimating = false
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? get() = layoutListener

    /**
     * True once the bar's track has been measured, so the target width of the animation is known.
     */
    val isLayoutReady: Boolean
        get() = isLaidOut && snapShotProgressViewBinding.frameLayout.measuredWidth > 0

    init {
        background = ColorDrawable(ContextCompat.getColor(context, R.color.colorBlackTransparent))
        LayoutInflater.from(context).inflate(R.layout.snap_shot_progress_view, this)
        snapShotProgressViewBinding = SnapShotProgressViewBinding.bind(this)
    }

    /**
     * Starts the bar once, on the first layout pass after the points were bound, and stops
     * listening.
     */
    fun onLayoutReady() {
        if (!isAnimating) {
            isAnimating = true
            animateProgress()
            snapShotProgressViewBinding.bodyText.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    /**
     * Animate points progress bar
     */
    fun animateProgress() {
        val maxWidth = snapShotProgressViewBinding.frameLayout.measuredWidth
        // For example, maxWidth 900 and progress 50 give a target width of 450.
        val curWidth = (maxWidth * progressPercentage / 100).toInt()
        val animation = ResizeProgressAnimation(snapShotProgressViewBinding.progressBar, curWidth, this)
        animation.duration = 2000
        snapShotProgressViewBinding.progressBar.startAnimation(animation)
    }

    /**
     * Called on every animation frame: the body text tells how many points are left to the next
     * 300-point reward.
     */
    override fun onWidthChanged(width: Int) {
        val pointsToNextReward = REWARD_STEP - Math.floorMod(currentPoints, REWARD_STEP)
        snapShotProgressViewBinding.bodyText.text = resources.getQuantityString(
            R.plurals.snap_shot_points_to_next_reward, pointsToNextReward, pointsToNextReward
        )
    }

    companion object {
        private const val REWARD_STEP = 300
    }
}
