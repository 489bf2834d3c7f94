/*
 * No-op onEvent handler for the OfferContainer preview, ignoring every event.
 */
package com.landelin.reusuableui.widget

internal object OfferContainerPreviewEvent : Function1<RewardAndOfferEvent, Unit> {

  override fun invoke(event: RewardAndOfferEvent) {
    return
  } 

}
