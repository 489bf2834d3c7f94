/*
 * Click handler for a reward container that sends a RewardActionListener event with the reward,
 * only when the state is Active.
 */
package com.landelin.reusuableui.widget

import com.landelin.repositories.account.models.RewardsState

internal class RewardContainerViewClick(val state: RewardsState, val onEvent: (RewardAndOfferEvent) -> Unit) : Function0<Unit> {

  override fun invoke() {
    // Returning early also smart-casts state to Active, so state.reward is reachable.
    if (state !is RewardsState.Active) return
    onEvent(RewardAndOfferEvent.RewardActionListener(state.reward))
  } 

}
