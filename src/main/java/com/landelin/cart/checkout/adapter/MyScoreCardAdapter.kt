/*
 * Shows a mixed list of reward and offer states in one RecyclerView and picks a layout for each
 * element type. getItemViewType maps each element's class to a view type, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder casts the element back and binds it. Applied
 * states show the selected icon, and taps go to onRewardAction or onOfferAction. The items list is
 * filled from outside and nothing here calls a notify method, so the caller must notify after
 * changing it.
 */
package com.landelin.cart.checkout.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.landelin.cart.R
import com.landelin.cart.databinding.ItemMyOffersViewBinding
import com.landelin.cart.databinding.ItemMyScoreCardBinding
import com.landelin.core.extensions.prefixDollar
import com.landelin.repositories.model.myscorecardrewards.CheckoutOfferState
import com.landelin.repositories.model.myscorecardrewards.CheckoutRewardState
import com.landelin.reusuableui.widget.RoundedOutlineProvider
import java.text.DecimalFormat

class MyScoreCardAdapter(
    private val isAltIcons: Boolean,
    internal val onOfferAction: (offer: CheckoutOfferState, isApplied: Boolean) -> Unit,
    internal val onRewardAction: (reward: CheckoutRewardState) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    /**
     * Holds CheckoutRewardState and CheckoutOfferState elements; any other type gets view type 0,
     * which onCreateViewHolder rejects.
     */
    internal val items = mutableListOf<Any>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CheckoutRewardState -> VIEW_TYPE_REWARD
            is CheckoutOfferState -> VIEW_TYPE_OFFER
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is RewardsViewHolder -> {
                // The cast holds because a RewardsViewHolder is created only for VIEW_TYPE_REWARD,
                // which getItemViewType gives only to CheckoutRewardState elements.
                val rewardState = item as CheckoutRewardState
                holder.binding.let {
                    // Both branches yield the wrapped reward and differ only in the selected
                    // icon's visibility. The tap passes the whole state, so the callback can tell
                    // applied from available.
                    val reward = when(rewardState){
                        is CheckoutRewardState.Applied -> {
                            it.selectedIcon.visibility = View.VISIBLE
                            it.rewardCard.setOnClickListener {
                                onRewardAction(rewardState)
                            }
                            rewardState.reward
                        }
                        is CheckoutRewardState.Available -> {
                            it.selectedIcon.visibility = View.GONE
                            it.rewardCard.setOnClickListener {
                                onRewardAction(rewardState)
                            }
                            rewardState.reward
                        }
                    }

                    // The pattern # keeps no fraction digits and rounds half-even, so 12.5 becomes
                    // 12 and 13.5 becomes 14 before prefixDollar is applied.
                    val rewardAmountString =
                        DecimalFormat("#").format(reward.rewardAmount).toString().prefixDollar()

                    it.rewardAmountText.text =
                        rewardAmountString

                    it.rewardLabel.text =
                        it.rewardLabel.context.getString(R.string.reward_applied, rewardAmountString)
                    it.rewardCard.setCardBackgroundColor(it.rewardCard.context.getColor(com.landelin.cart.R.color.alternate_panel_gray))
                }
            }
            is OffersViewHolder -> {
                val offerState = item as CheckoutOfferState
                holder.binding.let {
                    // A new rounded outline provider is set on every bind, using the
                    // corner_in_endpies dimension.
                    it.offerImage.outlineProvider = (RoundedOutlineProvider(it.root.resources, R.dimen.corner_in_endpies))
                    when(offerState){
                        is CheckoutOfferState.Applied -> {
                            it.selectedIcon.visibility = View.VISIBLE
                            // The flag passed to onOfferAction says whether the offer was applied
                            // when tapped: true here, and false in the Available branch.
                            it.offerImage.setOnClickListener { onOfferAction(offerState, true) }
                        }
                        is CheckoutOfferState.Available -> {
                            it.selectedIcon.visibility = View.GONE
                            it.offerImage.setOnClickListener { onOfferAction(offerState, false) }

                        }
                    }
                    // The icon depends only on isAltIcons, which is fixed at construction, not on
                    // the offer.
                    if (isAltIcons) {
                        it.offerImage.setImageDrawable(
                            ContextCompat.getDrawable(it.root.context, com.landelin.cart.R.drawable.ic_alt_percent)
                        )
                    } else {
                        it.offerImage.setImageDrawable(
                            ContextCompat.getDrawable(it.root.context, com.landelin.cart.R.drawable.ic_endcap_percent)
                        )
                    }


                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_REWARD -> RewardsViewHolder(
                ItemMyScoreCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            VIEW_TYPE_OFFER -> OffersViewHolder(
                ItemMyOffersViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> {
                // Reached for view type 0, that is, an element that is neither a reward state nor
                // an offer state.
                throw IllegalArgumentException("")
            }
        }
    }


    inner class RewardsViewHolder(val binding: ItemMyScoreCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class OffersViewHolder(val binding: ItemMyOffersViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        const val VIEW_TYPE_REWARD = 1
        const val VIEW_TYPE_OFFER = 2
    }

}
