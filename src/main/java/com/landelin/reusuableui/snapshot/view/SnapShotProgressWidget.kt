/*
 * Shows a points progress bar on a translucent black backdrop and marks checkpoints along it while
 * the bar grows. After construction inflates the layout, callers set snapShotProgressViewModel,
 * currentPoints and progressPercent, then call startProgressAnimation. That call resizes
 * pointProgressView toward a share of the track width and passes this widget as the animation's
 * listener. Each value passed to updateProgress is compared against thirds of the track width to
 * check boxes, apply gold styling when the points summary qualifies, and rewrite the progress
 * value text.
 */
package com.landelin.reusuableui.snapshot.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.landelin.core.extensions.toIntValue
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.SnapShotProgressViewBinding
import com.landelin.reusuableui.snapshot.animation.ResizeProgressAnimation
import com.landelin.reusuableui.snapshot.viewmodel.SnapShotProgressViewModel
import java.time.LocalDateTime

class SnapShotProgressWidget : ConstraintLayout, ResizeProgressAnimation.OnAnimationListener {

    lateinit var snapShotProgressViewBinding: SnapShotProgressViewBinding
    /**
     * Not assigned in this class; it must be set before updateProgress enters any branch, because
     * each branch reads its pointsSummary.
     */
    lateinit var snapShotProgressViewModel: SnapShotProgressViewModel

    var maxProgress = 0
    var isAnimationRunning = false
    /**
     * Read as a percentage of the track width, so 50f on a 900 px track targets 450 px.
     */
    var progressPercent = 0f
    var cachedState: SnapShotProgressState? = null
    /**
     * Gates the second and third checkpoints: they need at least 300 and 600 here, whatever the
     * bar width is.
     */
    var currentPoints = INITIAL_VALUE


    /**
     * Every constructor calls bindViews, so the binding is ready whichever constructor builds the
     * view.
     */
    constructor(context: Context) : super(context) {
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        bindViews()
    }

    fun bindViews() {
        background = ColorDrawable(ContextCompat.getColor(context, R.color.colorBlackTransparent))
        // Inflating with this widget as the parent attaches the layout's children to it, which the
        // following bind call relies on to find them.
        LayoutInflater.from(context).inflate(R.layout.snap_shot_progress_view, this)
        snapShotProgressViewBinding = SnapShotProgressViewBinding.bind(this)
    }
    fun startProgressAnimation()
    {

        // The target width uses measuredWidth, so the track must already be measured; otherwise
        // the target is 0. For example, a 900 px track at 50f gives (900*50/100).toInt() = 450,
        // animated over 2000 ms.
        snapShotProgressViewBinding.pointProgressView.startAnimation(
            ResizeProgressAnimation(
            snapShotProgressViewBinding.pointProgressView,
                (snapShotProgressViewBinding.progressTrackView.measuredWidth *progressPercent/100).toInt(),
            this
        ).apply {  duration = 2000 })

    }

    // Checkpoints sit at one third, two thirds and the full width of the progress track.
    override fun updateProgress(progressValue: Int)
    {
        // Local and reloaded from the current points text on every call, so the shown total is
        // rebuilt from that base each time.
        var points = if ((snapShotProgressViewBinding.currentPointsTextView.text.toString()).isNotEmpty())
            // The displayed points are divided by the longest length of the current month, using
            // integer division. For example, "310" in a 31-day month gives 10, and in February
            // (maxLength 29) it gives 10 as well.
            toIntValue(snapShotProgressViewBinding.currentPointsTextView.text.toString()) /
                    LocalDateTime.now().month.maxLength()
        else INITIAL_VALUE
        // The first range runs up to one third minus one. On a 900 px track, that is any
        // progressValue up to 299.
        if (progressValue <= (snapShotProgressViewBinding.progressTrackView.measuredWidth/3)-1)
        {
            // Gold applies when isGold is set or when floored yearly sales reach 500. For example,
            // 499.9 floors to 499 and does not qualify.
            if(snapShotProgressViewModel.pointsSummary.isGold||Math.floor(snapShotProgressViewModel.pointsSummary.currentYearSales).toInt()>=500)
            {
                snapShotProgressViewBinding.progressBackgroundImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.progress_background_gold, null))
                snapShotProgressViewBinding.pointProgressView.setProgressDrawable(ResourcesCompat.getDrawable(resources, R.drawable.red_point_progress_style, null))
                snapShotProgressViewBinding.firstCheckBox.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_check_background_fail, null))
                snapShotProgressViewBinding.secondCheckBox.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_progress_points_gold, null))
                snapShotProgressViewBinding.thirdCheckBox.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_progress_points_gold, null))
                snapShotProgressViewBinding.fourthCheckBox.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_progress_points_gold, null))
                snapShotProgressViewBinding.goldPointImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_progress_points_gold, null))
                snapShotProgressViewBinding.goldCheckBox.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_check_background_fail, null))
                // Only the gold path animates goldCheckBox, and it marks the first box with the
                // fail background rather than checking it.
                snapShotProgressViewBinding.goldCheckBox.animateCheck()

            }
            else
            {
                snapShotProgressViewBinding.firstCheckBox.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_check_background, null))
                snapShotProgressViewBinding.secondCheckBox.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_progress_points_white, null))
                snapShotProgressViewBinding.thirdCheckBox.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_progress_points_white, null))
                snapShotProgressViewBinding.fourthCheckBox.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_progress_points_white, null))
                // In the non-gold path, the first checkpoint is checked immediately, with no
                // animation.
                snapShotProgressViewBinding.firstCheckBox.check()
            }
            if((snapShotProgressViewBinding.currentPointsTextView.text.toString()).isNotEmpty()) {
                // This recomputes the same quotient as the start of the method and writes it to
                // the value text only while the bar is in the first range.
                points = toIntValue(snapShotProgressViewBinding.currentPointsTextView.text.toString()) /
                        LocalDateTime.now().month.maxLength()
                snapShotProgressViewBinding.progressValueTextView.text = resources.getString(R.string.progress_value, points)
            }

        }


        // The bounds are inclusive on both sides, so on a 900 px track a progressValue of 299
        // meets both this test and the first-range test.
        if ((progressValue >= (snapShotProgressViewBinding.progressTrackView.measuredWidth /3)-1) && (currentPoints>=300))
        {

            snapShotProgressViewBinding.firstCheckBox.check()
            snapShotProgressViewBinding.secondCheckBox.animateCheck()
            snapShotProgressViewBinding.secondCheckBox.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    if (snapShotProgressViewModel.pointsSummary.isGold|| Math.floor(
                            snapShotProgressViewModel.pointsSummary.currentYearSales
                        ).toInt() >= 500
                    ) R.drawable.ic_check_background_fail else
                        R.drawable.ic_check_background  , null
                )
            )
            // The later checkpoint blocks keep adding to the same local total, so the shown value
            // grows by 10 for each checkpoint reached in this call.
            points += 10
            snapShotProgressViewBinding.progressValueTextView.text = resources.getString(R.string.progress_value, points)

        }

        // Integer division runs before the multiplication. For example, a 1000 px track gives
        // 333*2-1 = 665 as the second threshold.
        if ((progressValue >= (snapShotProgressViewBinding.progressTrackView.measuredWidth /3)*2-1) && (currentPoints>=600)) {

            snapShotProgressViewBinding.firstCheckBox.check()
            snapShotProgressViewBinding.secondCheckBox.check()
            snapShotProgressViewBinding.thirdCheckBox.animateCheck()
            snapShotProgressViewBinding.thirdCheckBox.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    if (snapShotProgressViewModel.pointsSummary.isGold|| Math.floor(
                            snapShotProgressViewModel.pointsSummary.currentYearSales
                        ).toInt() >= 500
                    ) R.drawable.ic_check_background_fail else
                        R.drawable.ic_check_background  , null
                )
            )
            points += 10
            snapShotProgressViewBinding.progressValueTextView.text = resources.getString(R.string.progress_value, points)
        }


        // The last checkpoint needs exact equality with the track width, with no one-pixel
        // allowance and no currentPoints requirement.
        if (progressValue == snapShotProgressViewBinding.progressTrackView.measuredWidth) {

            snapShotProgressViewBinding.firstCheckBox.check()
            snapShotProgressViewBinding.secondCheckBox.check()
            snapShotProgressViewBinding.thirdCheckBox.check()
            snapShotProgressViewBinding.fourthCheckBox.animateCheck()
            snapShotProgressViewBinding.fourthCheckBox.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    if (snapShotProgressViewModel.pointsSummary.isGold|| Math.floor(
                            snapShotProgressViewModel.pointsSummary.currentYearSales
                        ).toInt() >= 500
                    ) R.drawable.ic_check_background_fail else
                        R.drawable.ic_check_background  , null
                )
            )
            // For example, a base of 10 at full width with currentPoints 700 passes all three
            // blocks and shows 40.
            points += 10
            snapShotProgressViewBinding.progressValueTextView.text = resources.getString(R.string.progress_value, points)
        }
    }

   companion object {
           /**
            * This is the fallback for points when the current points text is empty, and the
            * starting value of currentPoints.
            */
           const val INITIAL_VALUE=0
        }
    }
