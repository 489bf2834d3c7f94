/*
 * Stores the six RewardContainerView arguments as properties and forwards them unchanged when
 * invoked in composable context.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.landelin.repositories.account.models.RewardsState

// Re-runs RewardContainerView with the captured arguments when its scope recomposes.
internal class RewardContainerViewLambda(val state: RewardsState, val title: String, val subtitle: String, val isEnabled: Boolean, val modifier: Modifier, val onEvent: (RewardAndOfferEvent) -> Unit) {

  @Composable
  operator fun invoke() {
    // The arguments are positional, so any change to RewardContainerView's parameter order must be
    // mirrored here.
    RewardContainerView(state, title, subtitle, isEnabled, modifier, onEvent)
  } 

}
