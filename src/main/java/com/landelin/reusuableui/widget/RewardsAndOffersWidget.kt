package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.landelin.reusuableui.R
import com.landelin.reusuableui.adapter.RewardsAndOfferAdapter
import com.landelin.reusuableui.databinding.RewardAndOfferWidgetBinding
import com.landelin.reusuableui.utils.RecyclerViewEdgeEffect

class RewardsAndOffersWidget : ConstraintLayout {

    var binding: RewardAndOfferWidgetBinding? = null
        private set

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Init blocks run for either constructor, so the layout is always inflated.
     */
    init {
        initViews()
    }

    /**
     * Binds the rewards and offers to this widget.
     *
     * @param rewardList The list of [RewardData] objects to display.
     * @param onClick The callback that is triggered when a reward item is clicked.
     * @param isAcDevice `true` applies the active device text style to the title.
     */
    @Suppress("LongParameterList")
    fun buildRewardsView(rewardList: List<RewardData>, onClick: ((RewardData) -> Unit)?, isAcDevice: Boolean, isCheckUpgradePath: Boolean) {
        binding?.apply {
            titleTextView.visibility = View.VISIBLE
            // An empty list hides the list and shows both empty-state texts instead; the title and
            // root are shown either way.
            rewardsList.visibility = if (rewardList.isNotEmpty()) View.VISIBLE else View.GONE
            emptyRewardsTitle.visibility = if (rewardList.isEmpty()) View.VISIBLE else View.GONE
            emptyRewardsSubTitle.visibility = if (rewardList.isEmpty()) View.VISIBLE else View.GONE
            root.visibility = View.VISIBLE
            if (isAcDevice) {
                // The style is only ever applied, never reset, so a later call with false keeps
                // it.
                titleTextView.setTextAppearance(R.style.ActiveDeviceTextStyle)
            }
            // A new adapter and layout manager are created on every call; clicks forward to
            // onClick, which may be null. isCheckUpgradePath is passed through to the adapter
            // unchanged.
            val rewardsAdapter = RewardsAndOfferAdapter(rewardList, { item -> onClick?.invoke(item) }, isAcDevice, isCheckUpgradePath)
            rewardsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rewardsList.adapter = rewardsAdapter
            rewardsList.edgeEffectFactory = RecyclerViewEdgeEffect()
        }
    }

    /**
     * The name the store-mode landing and the account card bind the rewards by; same as
     * buildRewardsView.
     */
    fun bindRewards(rewardList: List<RewardData>, onClick: ((RewardData) -> Unit)?, isAcDevice: Boolean, isCheckUpgradePath: Boolean) {
        buildRewardsView(rewardList, onClick, isAcDevice, isCheckUpgradePath)
    }

    /**
     * Initializes the UI views within this widget from its layout.
     */
    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.reward_and_offer_widget, this)
        binding = RewardAndOfferWidgetBinding.bind(this)
    }
}
