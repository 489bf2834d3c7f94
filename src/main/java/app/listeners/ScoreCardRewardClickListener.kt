/*
 * Handles a tap on a scorecard reward card. Both branches first set the card background to the
 * same colour resource, then pass the state to the adapter's onRewardAction, cast to Applied for
 * kind 0 and to Available otherwise.
 */
package app.listeners

import android.view.View
import com.landelin.cart.checkout.adapter.MyScoreCardAdapter
import com.landelin.golfgalaxy.R
import com.landelin.repositories.model.myscorecardrewards.CheckoutRewardState

class ScoreCardRewardClickListener(
    @JvmField val holder: MyScoreCardAdapter.RewardsViewHolder,
    @JvmField val adapter: MyScoreCardAdapter,
    @JvmField val state: CheckoutRewardState,
    @JvmField val kind: Int
) : View.OnClickListener{
    override fun onClick(v: View) {
        when (kind) {
            0-> {
                // Applied reward
                holder.binding.rewardCard.setCardBackgroundColor(holder.binding.rewardCard.context.getColor(R.color.scorecard_reward_header_background))
                // The cast throws if state is not the subtype that matches kind, but only after
                // the background has already been recoloured.
                adapter.onRewardAction.invoke(state as CheckoutRewardState.Applied)
            }

            else -> {
                // Available reward
                holder.binding.rewardCard.setCardBackgroundColor(holder.binding.rewardCard.context.getColor(R.color.scorecard_reward_header_background))
                adapter.onRewardAction.invoke(state as CheckoutRewardState.Available)
            }
        }
    }

}
