package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect

internal class ProductDetailsFragmentInitProductDetailWidget11 (
    private val fragment: ProductDetailsFragment
): Function1<ProductDetailWidgetEffect, Unit> {
  override fun invoke(it: ProductDetailWidgetEffect) {
    // Passes false, whereas ProductDetailsFragmentObservePageType12 passes true for the same
    // effects.
    fragment.handleEffect(it, false)
  }
}
