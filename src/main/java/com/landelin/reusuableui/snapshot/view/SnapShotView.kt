/*
 * Builds a card that shows a points balance and a yearly sales figure as two progress bars, a
 * rewards list and an expandable section. The constructor inflates the layout and looks up its
 * child views, throwing if any is missing, and every public method then works through that
 * binding. showLoadingState and bindPointsSummary switch between the loading shimmer and the
 * content in opposite directions. bindPointsSummary also fills both progress views and picks gold
 * or silver styling from one summary. Taps only expand or collapse the section after
 * setupToggleClick is called, and the companion object exposes the same toggle to outside code.
 */
package com.landelin.reusuableui.snapshot.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.PointsSummary
import com.landelin.repositories.account.models.RewardItem
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.SnapShotViewBinding
import com.landelin.reusuableui.expandablelayout.ExpandableLayout
import com.landelin.reusuableui.snapshot.viewmodel.SnapShotGoldProgressViewModel
import com.landelin.reusuableui.snapshot.viewmodel.SnapShotProgressViewModel
import com.landelin.reusuableui.widget.RewardsAndOffersWidget
import com.facebook.shimmer.ShimmerFrameLayout
import kotlin.math.floor

class SnapShotView(context: Context) : ConstraintLayout(context) {

    /**
     * Assigned only in init, which either stores a binding or throws, so the views are reachable
     * through it once construction finishes.
     */
    private var binding: SnapShotViewBinding? =null
    private val snapShotViewBinding get() = binding
    /**
     * Arrow angle in degrees, either 0 or 180; it flips on each toggleExpand and is tracked here
     * rather than read from the expandable layout.
     */
    private var arrowRotation = 0

    init {
        setBackground(ColorDrawable(ContextCompat.getColor(context, R.color.snapshot_background)))
        // Inflating with this as the root attaches the layout's children directly to this view,
        // which is why each lookup below searches this.
        LayoutInflater.from(context).inflate(R.layout.snap_shot_view, this)
        // Bind the required child views; the first missing one is reported by its id
        var missingId = 0
        // Each step stores its id in missingId before searching, so when a lookup returns null and
        // the block yields null, the exception names exactly the view that was not found.
        binding = run bind@{
            missingId = R.id.arrowIcon
            val arrowIcon = ViewBindings.findChildViewById<AppCompatImageView>(this, missingId) ?: return@bind null
            missingId = R.id.expandableLayout
            val expandableLayout = ViewBindings.findChildViewById<ExpandableLayout>(this, missingId) ?: return@bind null
            missingId = R.id.rewardsCount
            val rewardsCount = ViewBindings.findChildViewById<AppCompatTextView>(this, missingId) ?: return@bind null
            missingId = R.id.rewardsWidget
            val rewardsWidget = ViewBindings.findChildViewById<RewardsAndOffersWidget>(this, missingId) ?: return@bind null
            missingId = R.id.backgroundImage
            val backgroundImage = ViewBindings.findChildViewById<AppCompatImageView>(this, missingId) ?: return@bind null
            missingId = R.id.goldProgress
            val goldProgress = ViewBindings.findChildViewById<SnapShotGoldProgressView>(this, missingId) ?: return@bind null
            missingId = R.id.expandedContent
            val expandedContent = ViewBindings.findChildViewById<ConstraintLayout>(this, missingId) ?: return@bind null
            missingId = R.id.pointsProgress
            val pointsProgress = ViewBindings.findChildViewById<SnapShotProgressView>(this, missingId) ?: return@bind null
            missingId = R.id.loadingView
            val loadingView = ViewBindings.findChildViewById<ShimmerFrameLayout>(this, missingId) ?: return@bind null
            missingId = R.id.rewardsLabel
            val rewardsLabel = ViewBindings.findChildViewById<AppCompatTextView>(this, missingId) ?: return@bind null
            missingId = R.id.rewardsEmpty
            ViewBindings.findChildViewById<AppCompatTextView>(this, missingId) ?: return@bind null
            SnapShotViewBinding(this,
                arrowIcon,
                expandableLayout,
                rewardsCount,
                rewardsWidget,
                backgroundImage,
                goldProgress,
                expandedContent,
                pointsProgress,
                loadingView,
                rewardsLabel,
            )
        } ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * Both progress views get a new view model from the same summary, and each defers its
     * animation to the next layout pass if it has not been laid out yet.
     */
    fun bindPointsSummary(pointsSummary: PointsSummary, resourceProvider: ResourceProvider) {
        snapShotViewBinding?.pointsProgress?.let { sn->
            sn.snapShotProgressViewModel = SnapShotProgressViewModel(pointsSummary)
            // The balance is floored before use, so 1200.9 becomes 1200.
            sn.currentPoints = floor(sn.snapShotProgressViewModel.pointsSummary.currentPointBalance).toInt()
            val currentPoints = sn.currentPoints
            // Points inside the current 900 point band; capped once the balance passes 15000
            val bandPoints = if (currentPoints > 900) currentPoints - (currentPoints + 299) / 300 * 300 + 900 else currentPoints
            // Above 900, (n + 299) / 300 * 300 rounds n up to a multiple of 300, and progress
            // counts the 900 points below that mark: 1000 rounds to 1200, giving 1000 - 1200 + 900
            // = 700. An exact multiple such as 1200 gives a full 900. At or below 900 the balance
            // is used as is, and anything over 15000 is pinned at 900.
            sn.progressPoints = if (currentPoints > 15000) 900 else bandPoints
            val progressPoints = sn.progressPoints
            // Percentage of the 900 point band: 700 gives about 77.8, 450 gives 50, and a negative
            // balance gives 0.
            sn.progressPercentage = if (progressPoints >= 0) (progressPoints * 100).toFloat() / 900 else 0f
            // The indicator is shown from 300 points and hidden again when a lower balance is
            // bound.
            if (sn.currentPoints >= 300) {
                sn.snapShotProgressViewBinding.rewardIndicator.visibility = View.VISIBLE
            } else {
                sn.snapShotProgressViewBinding.rewardIndicator.visibility = View.GONE
            }
            // When the progress bar has not been laid out, the animation waits for a global layout
            // pass on it, which calls onLayoutReady.
            if (sn.isLayoutReady) {
                sn.animateProgress()
            } else {
                sn.layoutListener = ViewTreeObserver.OnGlobalLayoutListener { sn.onLayoutReady() }
                sn.snapShotProgressViewBinding.progressBar.viewTreeObserver.addOnGlobalLayoutListener(sn.layoutListener)
            }
            val points = sn.currentPoints
            sn.snapShotProgressViewBinding.pointsText.text = sn.resources.getString(R.string.snap_shot_points, points)
            // Milestone labels follow the same band as the progress: 1000 gives 300, 600, 900 and
            // 1200, and any balance over 15000 gives 14100 to 15000. At or below 900 the labels
            // are left unchanged.
            if (points > 900) {
                val bandEnd = if (points > 15000) 15000 else (points + 299) / 300 * 300
                sn.snapShotProgressViewBinding.firstMilestoneText.text = (bandEnd - 900).toString()
                sn.snapShotProgressViewBinding.secondMilestoneText.text = (bandEnd - 600).toString()
                sn.snapShotProgressViewBinding.thirdMilestoneText.text = (bandEnd - 300).toString()
                sn.snapShotProgressViewBinding.lastMilestoneText.text = bandEnd.toString()
            }
            val animator = ValueAnimator.ofInt(0, sn.currentPoints)
            animator.duration = 2000L
            animator.start()
        }
        snapShotViewBinding?.goldProgress?.let { gd->
            gd.snapShotGoldProgressViewModel = SnapShotGoldProgressViewModel(pointsSummary,resourceProvider)
            gd.currentSales = floor(gd.snapShotGoldProgressViewModel.pointsSummary.currentYearSales).toInt()
            val currentSales = gd.currentSales
            // Sales are capped at 500 for the bar only; the text below shows the uncapped figure
            // against 500.
            gd.progressSales = if (currentSales > 500) 500 else currentSales
            val progressSales = gd.progressSales
            // Gold always shows a full bar whatever the sales; otherwise 250 sales gives 50 and
            // negative sales give 0.
            gd.progressPercentage = if (gd.snapShotGoldProgressViewModel.pointsSummary.isGold) 100f
                else if (progressSales >= 0) (progressSales * 100).toFloat() / 500 else 0f
            if (gd.isLayoutReady) {
                gd.animateProgress()
            } else {
                gd.layoutListener = ViewTreeObserver.OnGlobalLayoutListener { gd.onLayoutReady() }
                gd.snapShotGoldProgressViewBinding.progressBar.viewTreeObserver.addOnGlobalLayoutListener(gd.layoutListener)
            }
            gd.snapShotGoldProgressViewBinding.salesText.text =
                gd.resources.getString(R.string.snap_shot_gold_sales, gd.currentSales, 500)
            val animator = ValueAnimator.ofInt(0, gd.currentSales)
            animator.duration = 2000L
            animator.start()
        }

        // The background artwork, the count badge's drawable and its text style all follow isGold.
        snapShotViewBinding?.backgroundImage?.setBackground(ContextCompat.getDrawable(context,
            if (pointsSummary.isGold) R.drawable.snap_shot_gold_background
            else R.drawable.snap_shot_silver_background))
        snapShotViewBinding?.rewardsCount?.setBackground(ContextCompat.getDrawable(context,
            if (pointsSummary.isGold) R.drawable.rewards_count
            else R.drawable.rewards_count_silver))
        snapShotViewBinding?.rewardsCount?.setTextAppearance(
            if (pointsSummary.isGold) R.style.TextStyle_Small_Gold_Rewards_Count
            else R.style.TextStyle_Small_Silver_Rewards_Count)
        // Showing the content and hiding the shimmer here reverses showLoadingState.
        snapShotViewBinding?.loadingView?.visibility = View.GONE
        snapShotViewBinding?.expandedContent?.visibility = View.VISIBLE
    }

    /**
     * The constructor does not call this, so taps on the content do nothing until a caller does.
     */
    fun setupToggleClick() {
        snapShotViewBinding?.expandedContent?.setOnClickListener { toggleExpand() }
    }

    /**
     * isExpanding is read after toggle has been called, and only an explicit false takes the
     * expanded colour branch; a null from the safe calls falls to the default colour.
     */
    private fun toggleExpand() {
            snapShotViewBinding?.expandableLayout?.toggle()
            // Background color change
            if (snapShotViewBinding?.expandableLayout?.isExpanding() == false) {
                snapShotViewBinding?.expandedContent?.requestChildFocus(snapShotViewBinding?.goldProgress, this)
                snapShotViewBinding?.expandedContent?.setBackgroundColor(
                    resources.getColor(R.color.snapshot_expanded_background, null))
            } else {
                snapShotViewBinding?.expandedContent?.setBackgroundColor(
                    resources.getColor(R.color.snapshot_background, null))
            }
            // Rotate the arrow icon
            arrowRotation = if (arrowRotation == 0) 180 else 0
            // The arrow turns over 500 ms whichever colour branch ran, since its angle only
            // depends on the previous rotation.
            snapShotViewBinding?.arrowIcon?.animate()?.rotation(arrowRotation.toFloat())?.setDuration(500)?.start()
    }

    /**
     * Hides the content and shows the shimmer; bindPointsSummary undoes this.
     */
    fun showLoadingState() {
        snapShotViewBinding?.expandedContent?.visibility = View.GONE
        snapShotViewBinding?.loadingView?.visibility = View.VISIBLE
    }

    /**
     * The listener is handed straight to the expandable layout and does not change the arrow or
     * the background colour.
     */
    fun setOnExpandListener(listener: () -> Unit) {
        snapShotViewBinding?.expandableLayout?.setOnExpandListener(listener)
    }

    /**
     * An empty list hides the count badge and the widget and shows the no rewards text. Otherwise,
     * for 3 items, the plural resource is chosen for quantity 3 with 3 as its format argument.
     */
    fun setRewards(rewardsList: List<RewardItem>, onRewardClickListener: (RewardItem) -> Unit, isHistory: Boolean) {
        snapShotViewBinding?.rewardsWidget?.buildRewardsView(rewardsList, onRewardClickListener, false, isHistory)
        snapShotViewBinding?.rewardsLabel?.text = if (rewardsList.isEmpty())
            resources.getString(R.string.no_rewards_available)
        else
            resources.getQuantityString(R.plurals.rewards_available, rewardsList.size, rewardsList.size)
        snapShotViewBinding?.rewardsCount?.visibility = if (rewardsList.isEmpty()) View.GONE else View.VISIBLE
        // The count text is set even for an empty list, to "0", while the badge is hidden.
        snapShotViewBinding?.rewardsCount?.text = rewardsList.size.toString()
        snapShotViewBinding?.rewardsWidget?.visibility = if (rewardsList.isEmpty()) View.GONE else View.VISIBLE
        if (rewardsList.isNotEmpty()) {
            snapShotViewBinding?.rewardsWidget?.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Lets outside code run the private toggle on a given view, with the same colour and arrow
         * changes as a tap.
         */
        fun toggleExpand(view: SnapShotView) = view.toggleExpand()
    }
}
