/*
 * No-op onEvent handler that the rewards-and-offers list preview discards events through.
 */
package com.landelin.reusuableui.widget

internal object OfferListWidgetPreviewEvent : Function1<RewardAndOfferEvent, Unit> {

  override fun invoke(event: RewardAndOfferEvent) {
    return
  } 

}
