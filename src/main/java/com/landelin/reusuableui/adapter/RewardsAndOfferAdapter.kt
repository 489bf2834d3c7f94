package com.landelin.reusuableui.adapter

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.landelin.reusuableui.model.RewardAndOffersModel
import com.landelin.reusuableui.widget.OfferContainer
import com.landelin.reusuableui.widget.RewardContainer
import com.landelin.reusuableui.widget.RewardData
import com.landelin.reusuableui.widget.ScoreCardContainer
import com.landelin.repositories.account.models.Offer
import com.landelin.repositories.account.models.RewardsState
import com.landelin.repositories.account.models.ScoreCard

/**
 * Horizontal list of rewards, offers and the score card for the view-based RewardsAndOffersWidget.
 * Each row draws the same container the compose widget uses; a tap hands the row's item to onClick.
 * isCheckUpgradePath (gold members) expands every card and enables the offers; isAcDevice selects
 * the large layout.
 */
class RewardsAndOfferAdapter(
    private val rewardList: List<RewardData>,
    val onClick: (RewardData) -> Unit,
    private val isAcDevice: Boolean,
    private val isCheckUpgradePath: Boolean
) : RecyclerView.Adapter<RewardsAndOfferAdapter.RewardViewHolder>() {

    private val model = RewardAndOffersModel(
        rewardList = rewardList,
        rewardTitle = "",
        isLargeMode = isAcDevice,
        isGoldMember = isCheckUpgradePath,
        isExpanded = isCheckUpgradePath
    )

    class RewardViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val composeView = ComposeView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        return RewardViewHolder(composeView)
    }

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        val item = rewardList[position]
        // Whatever event the container reports, the caller gets the row's own item, so a reward
        // tap arrives as its RewardsState.
        val onEvent: (Any) -> Unit = { onClick(item) }
        holder.composeView.setContent {
            when (item) {
                is RewardsState -> RewardContainer(state = item, isExpanded = model.isExpanded, onEvent = onEvent)
                is Offer -> OfferContainer(offer = item, isExpanded = model.isExpanded, isEnabled = model.isGoldMember, onEvent = onEvent)
                is ScoreCard -> ScoreCardContainer(scoreCard = item, isExpanded = model.isExpanded, onEvent = onEvent)
            }
        }
    }

    override fun getItemCount(): Int = rewardList.size
}
