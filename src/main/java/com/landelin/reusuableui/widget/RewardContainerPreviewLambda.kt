/*
 * Renders a collapsed RewardContainer preview in the Active state, with empty placeholder reward
 * fields.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import com.landelin.repositories.account.models.Reward
import com.landelin.repositories.account.models.RewardsState

internal class RewardContainerPreviewLambda {

  @Composable
  operator fun invoke() {
    // Events go to RewardContainerPreviewEvent, which ignores them.
    RewardContainer(state = RewardsState.Active(Reward("", "", false, false, 0.0, "", ""), "$10"), isExpanded = false, onEvent = RewardContainerPreviewEvent)
  } 

}
