/*
 * Turns each emitted delivery zipcode into a HandleNewDeliveryZipcode effect on the fragment,
 * passing false. The zipcode string itself is not forwarded.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect
import kotlinx.coroutines.flow.FlowCollector

internal class ProductDetailsFragmentDeliveryZipcodeCollector (
    private val fragment: ProductDetailsFragment
): FlowCollector<String> {
  override suspend fun emit(value: String) {
    fragment.handleEffect(ProductDetailWidgetEffect.HandleNewDeliveryZipcode, false)
  }
}
