/*
 * Shows the checkout rewards area according to a score card rewards status, implemented as a
 * function object so it can be passed wherever a status callback is expected. A status with no
 * rewards shows the container with only the empty view. A status with rewards builds an adapter
 * wired to offer and reward actions for the fragment and fills it. Any other status leaves the
 * views untouched.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.cart.checkout.adapter.MyScoreCardAdapter
import com.landelin.repositories.model.myscorecardrewards.ScoreCardRewardsStatus
import com.landelin.reusuableui.utils.RecyclerViewEdgeEffect

internal class ScoreCardRewardsObserver(private val fragment: CheckoutPlaceOrderFragment) : (ScoreCardRewardsStatus) -> Unit {
    override fun invoke(rewardStatus: ScoreCardRewardsStatus) {
        when (rewardStatus) {
            is ScoreCardRewardsStatus.NoRewardsAvailable -> {
                fragment.binding?.rewardsLoadingView?.visibility = View.GONE
                fragment.binding?.rewardsContainer?.visibility = View.VISIBLE
                fragment.binding?.noRewardsView?.visibility = View.VISIBLE
                fragment.binding?.rewardsHeader?.visibility = View.GONE
                fragment.binding?.rewardsRecyclerView?.visibility = View.GONE
            }

            is ScoreCardRewardsStatus.HasRewardsAvailable -> {
                // A new adapter is created on every such status, so earlier list contents are not
                // carried over.
                val adapter = MyScoreCardAdapter(
                    rewardStatus.userIsGoldMember,
                    ScoreCardOnOfferAction(fragment),
                    ScoreCardOnRewardAction(fragment)
                )
                fragment.binding?.rewardsRecyclerView?.adapter = adapter
                fragment.binding?.rewardsRecyclerView?.setEdgeEffectFactory(RecyclerViewEdgeEffect())
                fragment.binding?.rewardsLoadingView?.visibility = View.GONE
                fragment.binding?.rewardsContainer?.visibility = View.VISIBLE
                fragment.binding?.noRewardsView?.visibility = View.GONE
                fragment.binding?.rewardsHeader?.visibility = View.VISIBLE
                fragment.binding?.rewardsRecyclerView?.visibility = View.VISIBLE
                // Offers are listed before rewards
                val items = mutableListOf<Any>()
                // Example: offers [A, null] and rewards [B] give items [A, B], since null entries
                // are dropped.
                rewardStatus.offers.filterNotNull().forEach { items.add(it) }
                rewardStatus.rewards.filterNotNull().forEach { items.add(it) }
                adapter.items.clear()
                adapter.items.addAll(items)
            }

            else -> {}
        }
    }
}
