/*
 * Shows the user's score card rewards and offers on the place-order screen. A NoRewardsAvailable
 * status shows the empty view. A HasRewardsAvailable status builds a fresh adapter whose callbacks
 * either apply an item through the view model or ask for confirmation before removing it. The
 * offers and rewards are then loaded into that adapter as one list.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.landelin.cart.R
import com.landelin.cart.checkout.adapter.MyScoreCardAdapter
import com.landelin.repositories.model.myscorecardrewards.CheckoutRewardState
import com.landelin.repositories.model.myscorecardrewards.ScoreCardRewardsStatus
import com.landelin.reusuableui.dialog.CustomAlertDialog
import com.landelin.reusuableui.utils.RecyclerViewEdgeEffect

/**
 * ScoreCard rewards observer
 */
internal class ScoreCardRewardsObserver(
    val fragment: ModernCheckoutPlaceOrderFragment,
) : Observer<ScoreCardRewardsStatus> {
    override fun onChanged(status: ScoreCardRewardsStatus) {
        // If the binding is null, for example after the view is destroyed, the whole status is
        // ignored.
        fragment.binding?.run {
            when (status) {
                is ScoreCardRewardsStatus.NoRewardsAvailable -> {
                    // The rewards container stays visible so the no-rewards view inside it can
                    // show, while the header and list are hidden.
                    loadingOverlay.visibility = View.GONE
                    rewardsContainer.visibility = View.VISIBLE
                    noRewardsView.visibility = View.VISIBLE
                    rewardsHeader.visibility = View.GONE
                    scoreCardRecyclerView.visibility = View.GONE
                }
                is ScoreCardRewardsStatus.HasRewardsAvailable -> {
                    // A new adapter is built for every HasRewardsAvailable, so selectability
                    // follows the latest status.
                    // An applied reward or offer is removed after a confirmation; an available one is applied.
                    val onRemove = { onlineCertificateCode: String ->
                                fragment.context?.let {
                                    // The dialog only opens while the fragment has a context.
                                    // DeleteDialogConfirmed receives the fragment and the code to
                                    // remove.
                                    CustomAlertDialog.showConfirmationDialogWithDefaults(
                                        context = it,
                                        message = fragment.getString(R.string.my_score_card_choose_reward_confirmation),
                                        listener = DeleteDialogConfirmed(fragment, onlineCertificateCode),
                                    )
                                }
                            }
                    // The overlay is shown before the view model request, and the next status
                    // handled here hides it again.
                    val onApply = { item: Any, onlineCertificateCode: String ->
                                fragment.binding?.loadingOverlay?.visibility = View.VISIBLE
                                fragment.placeOrderViewModel.applyCertificate(item, onlineCertificateCode)
                            }
                    // Offers pass their rewardCertificateCode. Rewards pass onlineCertificateCode,
                    // which becomes an empty string when it is null.
                    val scoreCardAdapter =
                        MyScoreCardAdapter(
                            status.userIsGoldMember,
                            { offer, isApplied ->
                                if (isApplied) onRemove(offer.offer.rewardCertificateCode)
                                else onApply(offer.offer, offer.offer.rewardCertificateCode)
                            },
                            { reward ->
                                val code = reward.reward.onlineCertificateCode.orEmpty()
                                // Only the Applied state leads to removal, and every other reward
                                // state is applied.
                                if (reward is CheckoutRewardState.Applied) onRemove(code) else onApply(reward.reward, code)
                            },
                        )

                    scoreCardRecyclerView.adapter = scoreCardAdapter
                    // The custom edge effect is set again each time because every status attaches
                    // a new adapter.
                    scoreCardRecyclerView.edgeEffectFactory = RecyclerViewEdgeEffect()
                    loadingOverlay.visibility = View.GONE
                    rewardsContainer.visibility = View.VISIBLE
                    noRewardsView.visibility = View.GONE
                    rewardsHeader.visibility = View.VISIBLE
                    scoreCardRecyclerView.visibility = View.VISIBLE

                    // Offers first, then rewards, replacing the adapter's items
                    val newItems = mutableListOf<Any>()
                    newItems.addAll(status.offers.filterNotNull())
                    newItems.addAll(status.rewards.filterNotNull())
                    // The items are replaced after the adapter is attached. For example, offers
                    // [A, null] and rewards [R] become [A, R].
                    scoreCardAdapter.items.clear()
                    scoreCardAdapter.items.addAll(newItems)
                }
                else -> Unit
            }
        }
    }
}
