/*
 * Builds a snapshot panel that inflates its own layout, collects the child views into a binding
 * and fills them from a points summary and a rewards list. Construction always runs initViews, so
 * by the time any method runs, either the binding is set or the constructor has already thrown.
 * bindPointsSummary turns the balance and yearly sales into progress values for the two progress
 * child widgets. It also styles the badge views for gold or non-gold and swaps the shimmer layout
 * out for the tinted content, and showNoRewards swaps them back. setUpSnapShotView is the only
 * place the tint's click handling is attached, and updateRewardView refreshes the count badge and
 * the Compose reward list.
 */
package com.landelin.reusuableui.snapshot.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.PointsSummary
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.SnapShotViewBinding
import com.landelin.reusuableui.expandablelayout.ExpandableLayout
import com.landelin.reusuableui.model.RewardAndOffersModel
import com.landelin.reusuableui.snapshot.viewmodel.SnapShotGoldProgressViewModel
import com.landelin.reusuableui.snapshot.viewmodel.SnapShotProgressViewModel
import com.landelin.reusuableui.widget.RewardsAndOffersWidget
import com.facebook.shimmer.ShimmerFrameLayout
import kotlin.math.floor

class SnapShotWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned once during init; every other method reaches the child views through it.
     */
    private var snapShotViewBinding: SnapShotViewBinding? = null

    init {
        initViews()
    }

    private fun initViews() {
        background = ColorDrawable(ContextCompat.getColor(context, R.color.who_snap_background))
        // Inflated with attachToRoot true, so the layout's children become children of this widget
        // and the lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.snap_shot_view, this, true)
        val rootView = this
        // Each lookup throws NullPointerException naming the resource if the inflated layout lacks
        // that id, so a layout change that drops a view fails at construction rather than on first
        // use.
        val caratImageView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.caratImageView)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.caratImageView))
        val currentExpandable =
            ViewBindings.findChildViewById<ExpandableLayout>(rootView, R.id.currentExpandableLayout) ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.currentExpandableLayout)
            )
        val amntTxt = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.amntTxt) ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(R.id.amntTxt)
        )
        val composeView = ViewBindings.findChildViewById<ComposeView>(rootView, R.id.composeViewWheelRewardWidget)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.composeViewWheelRewardWidget)
            )
        val txt = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.txt) ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(R.id.txt)
        )
        val snapShotGoldProgressWidget =
            ViewBindings.findChildViewById<SnapShotGoldProgressWidget>(rootView, R.id.snapShotGoldProgressWidget)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(R.id.snapShotGoldProgressWidget)
                )
        val snapShotTint = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.snapShotTint) ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(R.id.snapShotTint)
        )
        val snapShotProgressWidget =
            ViewBindings.findChildViewById<SnapShotProgressWidget>(rootView, R.id.snapShotProgressWidget) ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.snapShotProgressWidget)
            )
        val snapShotWidget = ViewBindings.findChildViewById<ShimmerFrameLayout>(rootView, R.id.snapShotWidget)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.snapShotWidget)
            )
        val status = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.status) ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(R.id.status)
        )
        // Required by the layout, but not kept in the binding
        ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvNoRewards) ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvNoRewards)
        )

        // Argument order must match the binding constructor's parameters; the root passed is this
        // widget itself.
        snapShotViewBinding = SnapShotViewBinding(
            rootView,
            caratImageView,
            currentExpandable,
            amntTxt,
            composeView,
            txt,
            snapShotGoldProgressWidget,
            snapShotTint,
            snapShotProgressWidget,
            snapShotWidget,
            status
        )
    }

    /**
     * Caret angle in degrees, flipped between 0 and 180 on each tint click.
     */
    private var rotationAngle = 0

    fun bindPointsSummary(
        pointsSummary: PointsSummary,
        resourceProvider: ResourceProvider
    ) {
        snapShotViewBinding?.snapShotProgressWidget?.let { progressWidget ->
            progressWidget.snapShotProgressViewModel = SnapShotProgressViewModel(pointsSummary)
            // The balance is floored to whole points, e.g. 1234.9 becomes 1234.
            progressWidget.currentPoints = floor(pointsSummary.currentPointBalance).toInt()
            val points = progressWidget.currentPoints
            // Points inside the current 900-point window; above 15000 the bar is shown full
            val windowPoints = if (points > 900) points - (points + 299) / 300 * 300 + 900 else points
            progressWidget.progressPoints = if (points > 15000) 900 else windowPoints
            val progressPoints = progressWidget.progressPoints
            // Share of the 900-point window, e.g. 700 gives 77.8 and 900 gives 100. A negative
            // progressPoints, from a negative balance, gives 0.
            progressWidget.progressPercentage =
                if (progressPoints >= 0) (progressPoints * 100).toFloat() / 900 else 0.0f
            // Shown once the balance reaches the first 300-point step, and hidden again below it.
            if (progressWidget.currentPoints >= 300) {
                progressWidget.snapShotProgressViewBinding.firstMilestoneIndicator.visibility = View.VISIBLE
            } else {
                progressWidget.snapShotProgressViewBinding.firstMilestoneIndicator.visibility = View.GONE
            }
            // Before first layout the animation is deferred: a global layout listener on the
            // progress container calls onLayoutReady, and the listener is stored on the widget,
            // which keeps the reference.
            if (progressWidget.isLayoutReady) {
                progressWidget.animateProgress()
            } else {
                progressWidget.globalLayoutListener =
                    ViewTreeObserver.OnGlobalLayoutListener { progressWidget.onLayoutReady() }
                progressWidget.snapShotProgressViewBinding.progressContainer.viewTreeObserver
                    .addOnGlobalLayoutListener(progressWidget.globalLayoutListener)
            }
            val currentPoints = progressWidget.currentPoints
            progressWidget.snapShotProgressViewBinding.currentPointsText.text =
                progressWidget.resources.getString(R.string.snap_shot_points_format, currentPoints)
            // At or below 900 the milestone labels are not touched here. Above it, the four labels
            // are set 300 apart, ending at getTierEnd(currentPoints).
            if (currentPoints > 900) {
                // Labels for the 300-point steps up to the end of the current window
                progressWidget.snapShotProgressViewBinding.startMilestoneText.text =
                    (progressWidget.snapShotProgressViewModel.getTierEnd(currentPoints) - 900).toString()
                progressWidget.snapShotProgressViewBinding.firstMilestoneText.text =
                    (progressWidget.snapShotProgressViewModel.getTierEnd(currentPoints) - 600).toString()
                progressWidget.snapShotProgressViewBinding.secondMilestoneText.text =
                    (progressWidget.snapShotProgressViewModel.getTierEnd(currentPoints) - 300).toString()
                progressWidget.snapShotProgressViewBinding.endMilestoneText.text =
                    progressWidget.snapShotProgressViewModel.getTierEnd(currentPoints).toString()
            }
            val animator = ValueAnimator.ofInt(0, progressWidget.currentPoints)
            animator.duration = 2000L
            animator.start()
        }
        snapShotViewBinding?.snapShotGoldProgressWidget?.let { goldWidget ->
            goldWidget.snapShotGoldProgressViewModel = SnapShotGoldProgressViewModel(pointsSummary, resourceProvider)
            // Sales are floored the same way as the point balance.
            goldWidget.currentYearSales = floor(pointsSummary.currentYearSales).toInt()
            val sales = goldWidget.currentYearSales
            // Sales toward gold are capped at 500
            goldWidget.progressSales = if (sales > 500) 500 else sales
            val progressSales = goldWidget.progressSales
            // A gold summary always shows a full bar. Otherwise the value is the share of 500: 250
            // sales gives 50, 800 is capped to 500 and gives 100, and negative sales give 0.
            goldWidget.progressPercentage = if (goldWidget.snapShotGoldProgressViewModel.pointsSummary.isGold()) {
                100.0f
            } else if (progressSales >= 0) {
                (progressSales * 100).toFloat() / 500
            } else {
                0.0f
            }
            // Same deferred-animation handling as for the points widget above.
            if (goldWidget.isLayoutReady) {
                goldWidget.animateProgress()
            } else {
                goldWidget.globalLayoutListener =
                    ViewTreeObserver.OnGlobalLayoutListener { goldWidget.onLayoutReady() }
                goldWidget.snapShotGoldProgressViewBinding.progressContainer.viewTreeObserver
                    .addOnGlobalLayoutListener(goldWidget.globalLayoutListener)
            }
            // Shows the floored sales, uncapped, against the fixed 500 target.
            goldWidget.snapShotGoldProgressViewBinding.yearSalesText.text =
                goldWidget.resources.getString(R.string.snap_shot_gold_progress_format, goldWidget.currentYearSales, 500)
            val animator = ValueAnimator.ofInt(0, goldWidget.currentYearSales)
            animator.duration = 2000L
            animator.start()
        }
        // The top strip, the badge background and the badge text style each switch on isGold.
        snapShotViewBinding?.txt?.background = ContextCompat.getDrawable(
            context, if (pointsSummary.isGold()) R.drawable.gold_top_drawable else R.drawable.who_gradient
        )
        snapShotViewBinding?.amntTxt?.background = ContextCompat.getDrawable(
            context,
            if (pointsSummary.isGold()) R.drawable.gold_point_background else R.drawable.white_rounded_background
        )
        snapShotViewBinding?.amntTxt?.setTextAppearance(
            if (pointsSummary.isGold()) R.style.boldInterBlack14 else R.style.boldInterBlue14
        )
        // Hides the shimmer layout and shows the tinted content; showNoRewards reverses exactly
        // these two visibilities.
        snapShotViewBinding?.snapShotWidget?.visibility = View.GONE
        snapShotViewBinding?.snapShotTint?.visibility = View.VISIBLE
    }

    fun setOnExpandListener(listener: () -> Unit) {
        // Only forwards the callback to the expandable section; when it fires is decided by
        // ExpandableLayout.
        snapShotViewBinding?.currentExpandableLayout?.setOnExpandListener(listener)
    }

    fun setUpSnapShotView() {
        // Calling this again replaces the click listener but keeps the current rotationAngle.
        snapShotViewBinding?.snapShotTint?.setOnClickListener {
            snapShotViewBinding?.currentExpandableLayout?.toggle()
            // Checked after toggle, so this branch runs when the click has just collapsed the
            // section: it requests focus for the gold progress widget and sets the light grey
            // background. The other branch restores the same colour the widget uses as its own
            // background.
            if (snapShotViewBinding?.currentExpandableLayout?.isExpanded() == false) {
                snapShotViewBinding?.snapShotTint?.requestChildFocus(
                    snapShotViewBinding?.snapShotGoldProgressWidget,
                    this
                )
                snapShotViewBinding?.snapShotTint?.setBackgroundColor(
                    resources.getColor(R.color.light_grey_bg, null)
                )
            } else {
                snapShotViewBinding?.snapShotTint?.setBackgroundColor(
                    resources.getColor(R.color.who_snap_background, null)
                )
            }
            // Flipped on every click, independently of isExpanded: the first click turns the caret
            // to 180 and the second turns it back to 0, each over 500 ms.
            rotationAngle = if (rotationAngle == 0) 180 else 0
            snapShotViewBinding?.caratImageView?.animate()?.rotation(rotationAngle.toFloat())
                ?.setDuration(500)?.start()
        }
    }

    companion object

    /**
     * Only toggles the two visibilities; the status text and reward views keep whatever
     * updateRewardView last set.
     */
    fun showNoRewards() {
        snapShotViewBinding?.snapShotTint?.visibility = View.GONE
        snapShotViewBinding?.snapShotWidget?.visibility = View.VISIBLE
    }

    fun updateRewardView(
        rewardsList: List<String>,
        onRewardClickListener: (String) -> Unit,
        isHighlighted: Boolean
    ) {
        // An empty list shows the instruction string. Otherwise the plural resource picks its form
        // from the size and also receives the size as its format argument, e.g. 3 rewards.
        snapShotViewBinding?.status?.text = if (rewardsList.isNullOrEmpty()) {
            resources.getString(R.string.instruction_no_rewards)
        } else {
            resources.getQuantityString(R.plurals.plural_text, rewardsList.size, rewardsList.size)
        }
        // The badge is hidden for an empty list, but its text is still set, to 0.
        snapShotViewBinding?.amntTxt?.visibility = if (rewardsList.isNullOrEmpty()) View.GONE else View.VISIBLE
        snapShotViewBinding?.amntTxt?.text = rewardsList.size.toString()
        snapShotViewBinding?.composeViewWheelRewardWidget?.apply {
            visibility = if (rewardsList.isNullOrEmpty()) View.GONE else View.VISIBLE
            // setContent replaces any earlier composition, so each call redraws the reward list
            // with the new list, highlight flag and click callback. The congrats text is read
            // inside the composition through stringResource.
            setContent {
                RewardsAndOffersWidget(
                    rewardAndOffersModel = RewardAndOffersModel(
                        rewardsList, stringResource(R.string.congrats_txt), isHighlighted = isHighlighted
                    ), Modifier.padding(start = 8.dp), onRewardClickListener
                )
            }
        }
    }
}
