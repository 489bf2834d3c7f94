package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.landelin.repositories.account.models.Offer

// Re-runs OfferContainer with the captured arguments when its scope recomposes.
internal class OfferContainerLambda(val offer: Offer, val modifier: Modifier, val isExpanded: Boolean, val isEnabled: Boolean, val onEvent: (RewardAndOfferEvent) -> Unit) {

  @Composable
  operator fun invoke() {
    // Arguments are passed by position, so their order must match OfferContainer's parameter list.
    OfferContainer(offer, modifier, isExpanded, isEnabled, onEvent)
  } 

}
