/*
 * Inflates the snapshot gold progress layout and animates its progress bar to progressPercentage
 * of the frame's measured width. On every animation frame it refreshes the badge, info view, title
 * color and tier date from snapShotGoldProgressViewModel. That view model is lateinit and is not
 * assigned here, so it must be set before any animation runs. onLayoutReady starts the animation
 * only once and then unregisters layoutListener from the frame's tree observer.
 */
package com.landelin.reusuableui.snapshot.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import android.view.ViewTreeObserver
import com.landelin.core.logger.Logger
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.SnapShotGoldProgressViewBinding
import com.landelin.reusuableui.snapshot.animation.ResizeProgressAnimation
import com.landelin.reusuableui.snapshot.viewmodel.SnapShotGoldProgressViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class SnapShotGoldProgressView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    ResizeProgressAnimation.OnAnimationListener {
    
    var progressPercentage = 0F
    var progressSales = 0
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Returns layoutListener itself, so the removal in onLayoutReady only works if that exact
     * instance was the one registered.
     */
    val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? get() = layoutListener
    var currentSales = 0
    var isAnimating = false
    /**
     * This is true only once a layout pass has given the frame a nonzero width, which
     * animateProgress uses as the full bar width.
     */
    val isLayoutReady: Boolean get() = isLaidOut && snapShotGoldProgressViewBinding.frameLayout.measuredWidth > 0
    lateinit var snapShotGoldProgressViewBinding: SnapShotGoldProgressViewBinding
    lateinit var snapShotGoldProgressViewModel: SnapShotGoldProgressViewModel

    /**
     * This runs once per animation frame and ignores the width argument. It re-evaluates
     * visibility, color and the date text every time.
     */
    override fun onWidthChanged(width: Int) {
        val binding = snapShotGoldProgressViewBinding
        binding.goldBadge.visibility = if (snapShotGoldProgressViewModel.isGold()) View.VISIBLE else View.GONE
        // The info view is hidden only when the progress is exactly 100F.
        binding.infoView.visibility = if (progressPercentage == 100F) View.GONE else View.VISIBLE

        binding.tierTitleText.setTextColor(
            context.getColor(
                if (snapShotGoldProgressViewModel.isGold()) R.color.snap_shot_gold_text else R.color.snap_shot_green_text
            )
        )

        // Gold members see the month their tier expires; otherwise the current year is shown
        val viewModel = snapShotGoldProgressViewModel
        val isGold = viewModel.isGold()
        val resourceProvider = viewModel.resourceProvider
        var tierDate: String? = null
        if (isGold) {
            // The expiration text is parsed as a zone-less date-time and only its date part is
            // kept. On a parse failure the error is logged and the current-year text is used
            // instead.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
            val pointsSummary = viewModel.pointsSummary
            if (!pointsSummary.tierExpiration.isNullOrEmpty()) {
                try {
                    val tierExpiration = LocalDate.parse(pointsSummary.tierExpiration, formatter)
                    val displayFormatter = DateTimeFormatter.ofPattern("MMM yyyy")
                    tierDate = resourceProvider.getFormattedString(
                        R.string.snap_shot_gold_tier_expiration,
                        tierExpiration.format(displayFormatter)
                    )
                } catch (e: DateTimeParseException) {
                    Logger.e(SnapShotGoldProgressViewModel::class.java.simpleName, "Unable to parse gold tier date")
                }
            }
        }
        // This is reached for non-gold members, an empty or null expiration, or an expiration that
        // failed to parse.
        if (tierDate == null) {
            val currentYear = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy"))
            tierDate = resourceProvider.getFormattedString(R.string.snap_shot_tier_current_year, currentYear)
        }

        binding.tierDateText.text = tierDate
    }

    /**
     * Animate goal progress bar
     */
    fun animateProgress() {
        val progressBar = snapShotGoldProgressViewBinding.progressBar
        val maxWidth = snapShotGoldProgressViewBinding.frameLayout.measuredWidth
        // For example, a 400 px frame at 37.5 percent gives a target width of 150 px.
        val curWidth = (maxWidth * progressPercentage / 100).toInt()
        val animation = ResizeProgressAnimation(progressBar, curWidth, this)

        // The duration is in milliseconds, so the bar grows over two seconds.
        animation.duration = 2000

        snapShotGoldProgressViewBinding.progressBar.startAnimation(animation)
    }

    /**
     * Starts the bar once, on the first layout pass after the sales were bound, and stops listening.
     */
    fun onLayoutReady() {
        // isAnimating is never reset here, so later layout callbacks do nothing.
        if (!isAnimating) {
            isAnimating = true
            animateProgress()
            snapShotGoldProgressViewBinding.frameLayout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    init {

        background = ColorDrawable(ContextCompat.getColor(context, R.color.fabletics_black))

        // Inflating with this view as root attaches the layout as its children, which is why
        // bind(this) can then find the views.
        LayoutInflater.from(context).inflate(R.layout.snap_shot_gold_progress_view,this)
        snapShotGoldProgressViewBinding = SnapShotGoldProgressViewBinding.bind(this)
    }
}
