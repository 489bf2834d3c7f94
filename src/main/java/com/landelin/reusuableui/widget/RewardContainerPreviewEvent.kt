/*
 * No-op onEvent handler for the RewardContainer preview; every event is dropped.
 */
package com.landelin.reusuableui.widget

internal object RewardContainerPreviewEvent : (RewardAndOfferEvent) -> Unit {

  override fun invoke(event: RewardAndOfferEvent) {
    return
  } 

}
