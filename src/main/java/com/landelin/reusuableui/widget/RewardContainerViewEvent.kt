/*
 * No-op onEvent handler that discards every RewardAndOfferEvent it receives.
 */
package com.landelin.reusuableui.widget

internal object RewardContainerViewEvent : (RewardAndOfferEvent) -> Unit {

  override fun invoke(event: RewardAndOfferEvent) {
    return
  } 

}
