/*
 * Renders one collapsed, enabled OfferContainer from placeholder offer data for previewing.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import com.landelin.repositories.account.models.Offer

internal class OfferContainerPreviewLambda {

  @Composable
  operator fun invoke() {
    // The Offer has empty strings and fixed flags, and its events go to a handler that drops them.
    OfferContainer(offer = Offer("", 1, "", "", false, false, true), isExpanded = false, isEnabled = true, onEvent = OfferContainerPreviewEvent)
  } 

}
