/*
 * Collects the view model's delivery zipcode flow, using a new collector for each run. Collection
 * suspends until the flow completes or its coroutine is cancelled.
 */
package com.landelin.shop.pdp.fragment

import kotlinx.coroutines.CoroutineScope

internal class ProductDetailsFragmentDeliveryZipcodeCollection (
    private val fragment: ProductDetailsFragment
): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    fragment.productDetailsViewModel.deliveryZipcodeFlow.collect(ProductDetailsFragmentDeliveryZipcodeCollector(fragment))
  }
}
